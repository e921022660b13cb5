/*
 * Drives the real main activity under Robolectric against the HTTP server named by the
 * stubs.server property, covering the permission gate, online and offline starts, the home grid,
 * occasions, slides, the side menu, backups, the back key and the support reply. Most tests reach
 * the home screen through home(), which grants the permissions, launches through AppRun and polls
 * waitForHome until the grid and slider match the current mode. Dialog answers are queued with
 * answer before the code that shows the dialog, and a polling runnable on BA.handler presses them
 * in queue order. restore empties that queue, puts the server property back and re-runs seting's
 * global setup, so one test's leftovers do not reach the next.
 */
package melriria.hamrahpay.madeh.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import de.amberhome.viewpager.AHViewPager;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, through the real activity and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Granted together by home(), and by hand after the gate in the first-run test; only index 0
	 * is passed back through onRequestPermissionsResult.
	 */
	static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * The eight home grid titles in on-screen order; gridTitles keeps only these, so its size is 8
	 * online and 3 offline, and the grid test pairs GRID[i] with the i-th expected activity class.
	 */
	static final String[] GRID = {"بانک شعر", "بانک مطلب", "ادعیه", "اشعار جلسه", "دفتر شعر من", "پشتیبانی", "اشتراک", "آموزش"};
	/**
	 * Read once when the class loads, so restore can put the property back after the server-down
	 * test points it at port 9.
	 */
	static final String SERVER = System.getProperty("stubs.server", "http://127.0.0.1:8088");
	/**
	 * Set only by home(); the support test pauses and resumes it, so that test must reach the
	 * screen through home().
	 */
	ActivityController<main> controller;

	/**
	 * Runs after each test: an answer left queued would press a dialog in the next test, and
	 * seting._process_globals resets seting's statics before the next launch.
	 */
	@After
	public void restore() throws Exception {
		answers.clear();
		System.setProperty("stubs.server", SERVER);
		seting._process_globals();
	}

	// --- jobs 1 and 2: the permission gate and the online start

	@Test
	public void firstRunAsksForPermissionsThenBuildsTheHomeScreenOnline() throws Exception {
		// Launched without granted permissions, so the latest alert dialog is the permission gate.
		main a = AppRun.launch().get();
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(message(gate).contains("دسترسی های لازم"));
		gate.getButton(BUTTON_POSITIVE).performClick();
		AppRun.settle(100);
		// The positive button leads to a permission request whose first entry is
		// WRITE_EXTERNAL_STORAGE.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		// The shadow grants first so later permission checks pass; then the result is delivered by
		// hand with request code 1 and grant value 0, which is PERMISSION_GRANTED.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		a.onRequestPermissionsResult(1, new String[] {PERMISSIONS[0]}, new int[] {0});
		waitForHome();

		View root = a.getWindow().getDecorView();
		List<String> shown = AppRun.texts(root);
		// The expected numbers come from the server's own tables: the poem count, poems whose sabk
		// is not '0', the text count, and the id of this device's user row.
		JSONObject n = AppRun.serverSql("select (select count(id) from sher) as sher, (select count(id) from sher where sabk <> '0') as sabk,"
				+ " (select count(id) from matlab) as matlab, id from user_c1551 where tel = '" + userconter._getdeviceid(null) + "'").getJSONObject(0);
		assertEquals(n.getInt("id"), seting._userdata.id);
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM/dd/yyyy");
		// _currenttime must be today's midnight: formatting now as a day and parsing it back drops
		// the time of day, in the default time zone.
		assertEquals(day.parse(day.format(new java.util.Date())).getTime(), userconter._currenttime);
		assertTrue(shown.containsAll(List.of(GRID)));
		// Positions are relative: the occasion cards follow their header and the stats header sits
		// five entries after it; the stats header is followed by seven entries, labels paired with
		// counts.
		int occasions = shown.indexOf("مناسبت های آینده"), stats = shown.indexOf("آمار");
		assertTrue(shown.get(occasions + 1).endsWith("امروز"));
		assertTrue(shown.get(occasions + 2).endsWith("  3  روز دیگر"));
		assertTrue(shown.get(occasions + 4).endsWith("  20  روز دیگر"));
		assertEquals(List.of("اشعار ", n.getString("sher"), "اشعار دارای سبک ", n.getString("sabk"), "مطالب", n.getString("matlab"), "کاربران"),
				shown.subList(stats + 1, stats + 8));
		assertEquals(occasions + 5, stats);
		// Online the slider has three pages; offline it has one.
		assertEquals(3, slider().getCount());
		// The what's-new dialog's message is exactly the text of the asset newVer.txt.
		assertEquals(File.ReadString(File.getDirAssets(), "newVer.txt"), message(ShadowAlertDialog.getLatestAlertDialog()));

		// the intro pager: the round button pages on, and on the last page closes it
		for (int i = 0; i < 5; i++)
			tap(root, "\uf053");
		// After five taps the pager is on its last page, where this glyph shows; tapping it
		// removes the pager and writes the hstart file in the internal dir.
		tap(root, "\uf00c");
		assertNull(find(root, "\uf00c"));
		assertTrue(File.Exists(File.getDirInternal(), "hstart"));

		// the next start: no intro pager, no what's-new dialog
		Dialog news = ShadowDialog.getLatestDialog();
		// With hstart present the second launch shows no dialog, so the latest dialog is still the
		// same object.
		main b = home();
		assertEquals(news, ShadowDialog.getLatestDialog());
		assertNull(find(b.getWindow().getDecorView(), "\uf053"));

		// a reply without the user's row leaves the user as it was
		Object user = seting._userdata;
		anywheresoftware.b4a.objects.collections.List none = new anywheresoftware.b4a.objects.collections.List();
		none.Initialize();
		// _loaduserdata gets null and an initialized empty list; assertEquals then compares
		// against the exact object taken before the call.
		seting._loaduserdata(null, none);
		assertEquals(user, seting._userdata);
	}

	@Test
	public void refusingThePermissionsSaysWhyAndClosesTheApp() throws Exception {
		main a = AppRun.launch().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		AppRun.settle(100);
		// Queued before the denial so the dialog is pressed once it shows; answers being empty
		// afterwards proves it appeared.
		answer("باید مجوزهای لازم را تایید کنید", BUTTON_POSITIVE);
		// Grant value -1 is PERMISSION_DENIED; after the explanation the activity must be
		// finishing.
		a.onRequestPermissionsResult(1, new String[] {PERMISSIONS[0]}, new int[] {-1});
		AppRun.settle(200);
		assertTrue(answers.isEmpty());
		assertTrue(a.isFinishing());
	}

	// --- job 3: server down

	@Test
	public void serverDownOffersOfflineRetryAndExit() throws Exception {
		// Pointed at port 9 the start is expected to fail; the two offline questions are answered
		// negative first, then positive, in queue order.
		System.setProperty("stubs.server", "http://127.0.0.1:9");
		answer("آفلاین", BUTTON_NEGATIVE);
		answer("آفلاین", BUTTON_POSITIVE);
		main a = home();
		assertTrue(answers.isEmpty());
		View root = a.getWindow().getDecorView();
		// Offline only three cells remain and the slider has one page.
		assertEquals(List.of("ادعیه", "اشعار جلسه", "دفتر شعر من"), gridTitles(root));
		assertEquals(1, slider().getCount());

		// Switching back to online from the menu asks the offline question again; the neutral
		// button finishes the activity.
		answer("آفلاین", BUTTON_NEUTRAL);
		menu(root, "اجرا در حالت آنلاین");
		AppRun.until("the question", answers::isEmpty);
		assertTrue(a.isFinishing());
	}

	// --- jobs 4 and 7 (online/offline switch): the grid

	@Test
	public void gridCellsStartTheirScreensOnlineAndOfflineAndTheMenuSwitchesMode() throws Exception {
		main a = home();
		View root = a.getWindow().getDecorView();
		// online[i] is the activity expected from GRID[i]; startedBy returns the class name of the
		// next started intent, or null.
		Class<?>[] online = {pagefeh.class, page_matlab_feh.class, pagedoa.class, jalaseamade.class, mysher.class,
				page_poshtibani.class, page_eshterak.class, page_list_amozesh.class};
		for (int i = 0; i < 8; i++)
			assertEquals(GRID[i], online[i].getName(), startedBy(a, root, GRID[i]));
		// A grid start of the poem bank leaves _start_mode 4; an occasion tap sets 5 instead.
		assertEquals(4, pagefeh._start_mode);
		// With a saved prayer id 7 and position 250 in db2.db, the prayers cell opens the reader
		// directly with both values; lastPrayer("-1", "0") makes it open the prayer list instead.
		lastPrayer("7", "250");
		assertEquals(pagematndoa.class.getName(), startedBy(a, root, "ادعیه"));
		assertEquals(7, pagematndoa._currentdoaid);
		assertEquals(250, pagematndoa._scrolltopos);

		menu(root, "اجرا در حالت آفلاین");
		AppRun.until("offline grid", () -> gridTitles(root).size() == 3);
		// Zeroed first, so the 7 asserted next must have been read from db2.db again in offline
		// mode.
		pagematndoa._currentdoaid = 0;
		assertEquals(pagematndoa.class.getName(), startedBy(a, root, "ادعیه"));
		assertEquals(7, pagematndoa._currentdoaid);
		lastPrayer("-1", "0");
		assertEquals(pagedoa.class.getName(), startedBy(a, root, "ادعیه"));
		assertEquals(jalaseamade.class.getName(), startedBy(a, root, "اشعار جلسه"));
		assertEquals(mysher.class.getName(), startedBy(a, root, "دفتر شعر من"));

		menu(root, "اجرا در حالت آنلاین");
		// Back online the grid returns to eight titles and the slider to three pages.
		AppRun.until("online grid", () -> gridTitles(root).size() == 8 && slider().getCount() == 3);
	}

	// --- jobs 5 and 6: occasions and slides

	@Test
	public void occasionsCountDaysAcrossTheNewYearAndOpenThePoemBankFilteredToThem() throws Exception {
		main a = home();
		View root = a.getWindow().getDecorView();
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The clock is pinned to midnight a few days before a new year and the occasion to noon
		// three days later, so the card's day count must cross the year boundary and still read 3.
		userconter._currenttime = f.parse("2025-12-30 00:00").getTime();
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put("date", String.valueOf(f.parse("2026-01-02 12:00").getTime()));
		m.Put("feh", "occasion after new year");
		m.Put("f1", "امام علی (ع)");
		m.Put("f2_1", "f3%20%3D%20%27%D9%88%D9%84%D8%A7%D8%AF%D8%AA%27");
		anywheresoftware.b4a.objects.collections.List rows = new anywheresoftware.b4a.objects.collections.List();
		rows.Initialize();
		rows.Add(m.getObject());
		// A one-row reply shaped like the server's is handed to main's mysql_JsunData with the tag
		// Monasebat, as if the server had answered.
		anywheresoftware.b4a.keywords.Common.CallSubDelayed3(main.processBA, main.getObject(), "mysql_JsunData", rows, "Monasebat");
		AppRun.until("the card", () -> AppRun.withText(root, "occasion after new year") != null);
		assertTrue(((TextView) AppRun.withText(root, "occasion after new year")).getText().toString().endsWith("  3  روز دیگر"));

		// The trailing newline makes find match by prefix, so this taps the card whose text begins
		// with that title line.
		tap(root, "شهادت حضرت زهرا (س)\n");
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(pagefeh.class.getName(), i.getComponent().getClassName());
		// The tapped card sets pagefeh's statics before starting it: mode 5, its f1, its encoded
		// filter and its title.
		assertEquals(5, pagefeh._start_mode);
		assertEquals("حضرت زهرا (س)", pagefeh._selected_f1);
		assertEquals("f3%20%3D%20%27%D8%B4%D9%87%D8%A7%D8%AF%D8%AA%27", pagefeh._url_filter);
		assertEquals("شهادت حضرت زهرا (س)", pagefeh._toolbartitle);
	}

	@Test
	public void tappingASlideOpensItsLinkAndThePageIndexFollowsTheSlider() throws Exception {
		main a = home();
		AHViewPager.Pager p = slider();
		// Pages 0 and 2 link to the site, page 1 has no link, so tapping it starts nothing.
		String[] links = {"https://www.app-site.example", null, "https://www.app-site.example"};
		// Pages are visited in reverse so _sliderposition must follow each setCurrent rather than
		// only rise.
		for (int page : new int[] {2, 1, 0}) {
			p.setCurrent(page);
			assertEquals(page, main._sliderposition);
			p.getChildAt(0).performClick();
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(links[page], i == null ? null : i.getDataString());
		}
	}

	// --- job 7: the side menu

	@Test
	public void themeChooserOffersEightColoursAppliedAtOnceAndAtTheNextStart() throws Exception {
		main a = home();
		menu(a.getWindow().getDecorView(), "قالب");
		// The chooser's custom view holds one container whose eight children are the swatches.
		ViewGroup swatches = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(android.R.id.custom);
		swatches = (ViewGroup) swatches.getChildAt(0);
		assertEquals(8, swatches.getChildCount());
		// Swatch 3 must recolour _pnlmain at once from seting._themecolors; the screen then
		// reloads and the choice is saved as "3" in the internal file them.
		swatches.getChildAt(3).performClick();
		AppRun.settle(100);
		assertEquals(seting._themecolors[3], color(a._pnlmain.getObject()));
		AppRun.until("reload", () -> main._end_starting && gridTitles(a.getWindow().getDecorView()).size() == 8);
		assertEquals("3", File.ReadString(File.getDirInternal(), "them"));

		// Resetting seting's globals before the next launch means the colour can only come from
		// the saved file.
		seting._process_globals();
		main b = home();
		assertEquals(seting._themecolors[3], color(b._pnlmain.getObject()));
		assertEquals(seting._themecolors[3], color(b._activity.getObject()));
	}

	@Test
	public void backupRestoreAndDeleteAnOldBackup() throws Exception {
		main a = home();
		View root = a.getWindow().getDecorView();
		// Backups live in melriRia_backup on external storage; a one-byte pack_old.zip is planted
		// so there is an old backup to delete and the new zip is the only other name.
		java.io.File dir = new java.io.File(File.getDirRootExternal(), "melriRia_backup"), db = new java.io.File(File.getDirInternal(), "db.db");
		dir.mkdirs();
		Files.write(dir.toPath().resolve("pack_old.zip"), new byte[] {1});
		byte[] saved = Files.readAllBytes(db.toPath());

		answer("melriRia_backup", BUTTON_POSITIVE);
		menu(root, "تهیه فایل پشتیبان");
		// The backup is done when the folder holds two files, the activity still runs and no
		// progress dialog shows.
		AppRun.until("the backup", () -> dir.list().length == 2 && !a.isFinishing() && !progressShows());
		java.io.File zip = new java.io.File(dir, dir.list((d, n) -> !n.equals("pack_old.zip"))[0]);
		try (net.lingala.zip4j.ZipFile z = new net.lingala.zip4j.ZipFile(zip)) {
			// The new zip must be encrypted and hold db.db as its first entry.
			assertTrue(z.isEncrypted());
			assertEquals("db.db", z.getFileHeaders().get(0).getFileName());
		}

		try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, 0)) {
			// A row added after the backup changes db.db, so only a real restore can bring back
			// the saved bytes.
			d.execSQL("insert into jalaseFeh (feh, sort) values ('after the backup', 1)");
		}
		assertFalse(java.util.Arrays.equals(saved, Files.readAllBytes(db.toPath())));
		// Queued before the menu, so the restore question is pressed when it shows; pick then
		// chooses the new zip from the file list dialog.
		answer("بازیابی شود", BUTTON_POSITIVE);
		menu(root, "بازیابی فایل پشتیبان");
		pick(zip.getName());
		AppRun.until("the restore", () -> !progressShows() && answers.isEmpty());
		assertArrayEquals(saved, Files.readAllBytes(db.toPath()));

		answer("حذف شود", BUTTON_POSITIVE);
		// Deleting the old backup must remove only pack_old.zip and keep the new zip.
		menu(root, "حذف فایل پشتیبان قدیمی");
		pick("pack_old.zip");
		assertFalse(new java.io.File(dir, "pack_old.zip").exists());
		assertEquals("فایل پشتیبان حذف شد", ShadowToast.getTextOfLatestToast());
		assertTrue(zip.exists());
	}

	@Test
	public void restoringABackupThatIsGoneSaysSo() throws Exception {
		main a = home();
		java.io.File dir = new java.io.File(File.getDirRootExternal(), "melriRia_backup");
		dir.mkdirs();
		java.io.File zip = new java.io.File(dir, "pack_1.zip");
		Files.write(zip.toPath(), new byte[] {1});
		answer("بازیابی شود", BUTTON_POSITIVE);
		menu(a.getWindow().getDecorView(), "بازیابی فایل پشتیبان");
		// Deleted after the chooser lists it and before it is picked, so the restore finds
		// nothing, shows the toast and leaves no progress dialog showing.
		zip.delete();
		pick("pack_1.zip");
		assertEquals("فایل پشتیبانی پیدا نشد", ShadowToast.getTextOfLatestToast());
		assertFalse(progressShows());
	}

	@Test
	public void shareUpdateCheckWebsiteAndChannel() throws Exception {
		main a = home();
		View root = a.getWindow().getDecorView();
		menu(root, "ارسال نرم افزار برای دوستان");
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The share text inside the chooser intent must end with the app's package name.
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(a.getPackageName()));
		menu(root, "دریافت نسخه جدید");
		// The version check answers with a toast when the running version is the newest.
		assertEquals("شما از آخرین نسخه استفاده میکنید", ShadowToast.getTextOfLatestToast());
		menu(root, "وبسایت آلفا");
		assertEquals("https://www.app-site.example", shadowOf(a).getNextStartedActivity().getDataString());
		menu(root, "کانال تلگرامی آلفا");
		assertEquals("https://t.me/joinchat/INVITE_CODE", shadowOf(a).getNextStartedActivity().getDataString());
	}

	// --- jobs 8 and 9: back key, support reply

	@Test
	public void backClosesTheSideMenuElseShowsTheExitSheetWhoseButtonClosesTheApp() throws Exception {
		main a = home();
		View root = a.getWindow().getDecorView();
		// This toolbar glyph opens the side menu; a visible menu item proves it is open.
		tap(root, "\uf0c9");
		assertNotNull(find(root, "قالب"));
		back(a);
		// The first back closes the menu without showing the exit sheet; the second back shows the
		// sheet, whose button finishes the activity.
		assertNull(find(root, "قالب"));
		assertNull(find(root, "خروج از برنامه"));
		back(a);
		tap(root, "خروج");
		assertTrue(a.isFinishing());
	}

	@Test
	public void supportReplyOnResumeYesOpensSupportNoDeletesTheFlag() throws Exception {
		main a = home();
		java.io.File chat = new java.io.File(File.getDirDefaultExternal(), "chat");
		// For each button an empty chat file in the default external dir is the flag; resume asks
		// about it, either answer deletes the flag, and only the positive one starts
		// page_poshtibani.
		for (int button : new int[] {BUTTON_POSITIVE, BUTTON_NEUTRAL}) {
			Files.write(chat.toPath(), new byte[0]);
			answer("پشتیبانی", button);
			controller.pause().resume();
			AppRun.settle(100);
			assertTrue(answers.isEmpty());
			assertFalse(chat.exists());
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(button == BUTTON_POSITIVE ? page_poshtibani.class.getName() : null, i == null ? null : i.getComponent().getClassName());
		}
	}

	// --- helpers

	/** main started with the permissions granted, its home screen built. */
	main home() {
		// Permissions are granted before launch, unlike the first-run test, so no gate is answered
		// here.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		controller = AppRun.launch();
		waitForHome();
		return controller.get();
	}

	static void waitForHome() {
		// Ready means _end_starting is set, the grid shows 8 titles online or 3 offline, and
		// online the slider has its three pages; it reads main.mostCurrent, so it also serves an
		// activity launched outside home().
		AppRun.until("the home screen", () -> main._end_starting
				&& gridTitles(main.mostCurrent.getWindow().getDecorView()).size() == (main._online ? 8 : 3)
				&& (!main._online || slider().getCount() == 3));
	}

	static AHViewPager.Pager slider() {
		return main.mostCurrent._slider.getObject();
	}

	/** The grid titles shown, in order. */
	static List<String> gridTitles(View root) {
		// texts returns a new list in screen order, so retainAll keeps the grid titles in their
		// on-screen order.
		List<String> t = AppRun.texts(root);
		t.retainAll(List.of(GRID));
		return t;
	}

	/** The visible view whose whole text is text (or starts with it when text ends in a new line). */
	static View find(View v, String text) {
		// Unlike AppRun.withText, the whole text must match, or its beginning when text ends in a
		// newline; invisible views and their children are skipped.
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView) {
			String s = ((TextView) v).getText().toString();
			if (text.endsWith("\n") ? s.startsWith(text) : s.equals(text))
				return v;
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** A user's tap on the view showing text (its nearest clickable ancestor). */
	static void tap(View root, String text) {
		View v = find(root, text);
		assertNotNull(text, v);
		// Climbs to the nearest ancestor with a click listener set, not merely a clickable one,
		// then runs the posted work.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		AppRun.settle(100);
	}

	/** Opens the side menu from the toolbar and taps an item. */
	static void menu(View root, String item) {
		tap(root, "\uf0c9");
		tap(root, item);
	}

	static String startedBy(main a, View root, String cell) {
		tap(root, cell);
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	static void back(main a) {
		// Calls onKeyDown directly rather than dispatching the event, then runs the posted work.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRun.settle(100);
	}

	/** Writes the prayer setting row of the internal db2.db. */
	static void lastPrayer(String doa, String pos) {
		// The update has no where clause, so every row of setting gets both values.
		try (SQLiteDatabase d = SQLiteDatabase.openDatabase(File.getDirInternal() + "/db2.db", null, 0)) {
			d.execSQL("update setting set lastDoa = ?, lastPos = ?", new Object[] {doa, pos});
		}
	}

	/** Picks a file of the open file chooser. */
	static void pick(String name) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the position of name among the latest alert dialog's items; a name not listed
		// gives index -1.
		shadowOf(d).clickOnItem(List.of(shadowOf(d).getItems()).indexOf(name));
		AppRun.settle(100);
	}

	static boolean progressShows() {
		// Only the latest dialog is checked, so a progress dialog hidden behind a newer dialog
		// does not count.
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof android.app.ProgressDialog && d.isShowing();
	}

	static int color(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/**
	 * Each entry is {text, button}; the head is the next dialog to answer.
	 */
	static final ArrayDeque<Object[]> answers = new ArrayDeque<>();
	/**
	 * Compared by identity, so a dialog that stays the latest one is pressed only once.
	 */
	static final Set<Dialog> answered = Collections.newSetFromMap(new IdentityHashMap<>());

	/** Presses a button of the next modal dialog whose message holds text; posted before the code that asks. */
	static void answer(String text, int button) {
		answers.add(new Object[] {text, button});
		// Only an answer added to an empty queue posts the poller; later answers join the queue it
		// is already draining.
		if (answers.size() == 1)
			BA.handler.post(new Runnable() {
				public void run() {
					Object[] next = answers.peek();
					if (next == null)
						return;
					Dialog d = ShadowDialog.getLatestDialog();
					// Only the latest dialog is checked: a showing alert not pressed before whose
					// message holds the head's text gets the head's button.
					if (d instanceof AlertDialog && d.isShowing() && !answered.contains(d)
							&& shadowOf((AlertDialog) d).getMessage() != null && message((AlertDialog) d).contains((String) next[0])) {
						answered.add(d);
						answers.poll();
						((AlertDialog) d).getButton((Integer) next[1]).performClick();
					}
					// The poller reposts itself every 20 ms and stops at the first run that finds
					// the queue empty; tests assert answers.isEmpty() to prove each expected
					// dialog appeared.
					BA.handler.postDelayed(this, 20);
				}
			});
	}
}
