/*
 * Tests the poem list (pagefeh) on a 360 by 1000 dp screen, opened from main's home grid or from
 * an occasion tile, against the test server's 32 poems. bank starts main and opens the list; await
 * polls until the list count matches, rows are laid out and the loading dialog is gone. titles
 * reads the first text of each visible row, and row finds a row by its title. The tests cover
 * paging, occasions, the filter dialog, search, melody playback, which users may open a poem and a
 * failing server. restore puts back the server property and reruns seting._process_globals, so a
 * test that changes the server does not affect the next one.
 */
package melriria.hamrahpay.madeh.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The poem bank through the real activity opened from the home screen, on the server stand-in's 32 poems
 *  (schema.sql: poem n has id n; every third has a melody and is of the first group). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PageFehTest {
	/**
	 * The server URL in use at class load, kept so restore can put it back.
	 */
	static final String SERVER = System.getProperty("stubs.server", "http://127.0.0.1:8088");
	/**
	 * IDLE and PLAYING are the melody button's two texts; LOADING is the title of the progress
	 * dialog.
	 */
	static final String IDLE = "\uf130", PLAYING = "\uf131", LOADING = "درحال دریافت";

	@After
	public void restore() throws Exception {
		System.setProperty("stubs.server", SERVER);
		// Rerun so seting reads the restored server property again.
		seting._process_globals();
	}

	/** Starts the app on the device and opens the poem bank from the home grid. */
	static ActivityController<pagefeh> bank(String device) {
		main m = AppRun.home(device);
		AppRun.tap(AppRun.withText(m.getWindow().getDecorView(), "بانک شعر"));
		ActivityController<pagefeh> c = AppRun.started(m, pagefeh.class);
		// The first answer holds 25 poems.
		await(c.get(), 25);
		return c;
	}

	/** Waits for the server's answer: the list holds rows items and the progress is closed. */
	static pagefeh await(pagefeh p, int rows) {
		ListView lv = p._ulv.getObject();
		// For an empty answer no laid-out rows are required, only a count of 0 and a closed
		// progress dialog.
		AppRun.until(rows + " poems", () -> lv.getCount() == rows && (rows == 0 || lv.getChildCount() > 0)
				&& AppRun.dialog(LOADING) == null);
		return p;
	}

	/** The titles of the rows shown. */
	static List<String> titles(pagefeh p) {
		ListView lv = p._ulv.getObject();
		List<String> t = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++)
			t.add(AppRun.texts(lv.getChildAt(i)).get(0));
		return t;
	}

	static View tool(Activity a) {
		// The toolbar is found by the tag "tool".
		return a.getWindow().getDecorView().findViewWithTag("tool");
	}

	static View row(pagefeh p, String title) {
		// The title's parent view is the whole row.
		return (View) AppRun.withText(p._ulv.getObject(), title).getParent();
	}

	/** Taps the filter chip; the dialog shows once the first group's templates and occasions are in. */
	static Dialog filter(pagefeh p) {
		AppRun.tap(AppRun.withText(tool(p), "انتخاب مجموعه"));
		// The occasions header with its count of 2 appears only after the first group's templates
		// and occasions have arrived.
		AppRun.until("the filter dialog", () -> AppRun.dialog("مناسبتها (2)") != null);
		return AppRun.dialog("مناسبتها (2)");
	}

	static void tap(Dialog d, String text) {
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), text));
		// Each chip reloads the dialog's lists, so the test waits before the next tap.
		AppRun.settle(500);
	}

	@Test
	public void newPoemsComeTwentyFiveAtATimeTheNextWhenScrolledToTheEndAndNoMoreWhenFewerCome() {
		pagefeh p = bank(AppRun.newDevice()).get();
		assertTrue(AppRun.texts(tool(p)).contains("اشعار جدید"));
		// Newest first: ids run down from 32.
		assertEquals(List.of("باب المراد 32", "گل نرگس 31", "ای ماه مدینه 30"), titles(p).subList(0, 3));
		// A row shows the title and a line joining group, template and occasion.
		assertEquals(List.of("باب المراد 32", "امام حسین (ع) / غزل  /  ولادت"), AppRun.texts(row(p, "باب المراد 32")));

		ListView lv = p._ulv.getObject();
		// Scrolling to item 24, the last of the first 25, fetches the remaining 7, making 32.
		lv.setSelection(24);
		await(p, 32);
		// The count of dialogs is kept so a further request would show up as a new progress
		// dialog.
		int asked = ShadowDialog.getShownDialogs().size();
		// Fewer than 25 came last time, so reaching the end asks for nothing more and the count
		// stays 32.
		lv.setSelection(31);
		AppRun.settle(500);
		assertEquals("گل نرگس 1", titles(p).get(titles(p).size() - 1));
		assertEquals(32, lv.getCount());
		assertEquals(asked, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void anOccasionOnTheHomeScreenOpensItsPoemsUnderItsTitle() {
		main m = AppRun.home(AppRun.newDevice());
		AppRun.tap(AppRun.withText(m.getWindow().getDecorView(), "ولادت امام علی (ع)"));
		// The tile opens that occasion's 4 poems with its name in the toolbar.
		pagefeh p = await(AppRun.started(m, pagefeh.class).get(), 4);
		assertTrue(AppRun.texts(tool(p)).contains("ولادت امام علی (ع)"));
		assertEquals(List.of("ای ماه مدینه 30", "کریم اهل بیت 27", "کریم اهل بیت 15", "ای ماه مدینه 12"), titles(p));
	}

	@Test
	public void theFilterListsGroupsWithCountsThenTheChosenGroupsTemplatesAndOccasionsAndGetsTheirPoems() {
		pagefeh p = bank(AppRun.newDevice()).get();
		Dialog d = filter(p);
		// Headers give 3 groups, 4 templates and 2 occasions, and the group counts 10, 11 and 11
		// add up to all 32 poems.
		assertEquals(List.of("مجموعه ها (3)", "قالب اشعار (4)", "مناسبتها (2)", "امام علی (ع)  (10)", "حضرت زهرا (س)  (11)",
				"امام حسین (ع)  (11)", "کنسل", "دریافت اشعار"), AppRun.texts(d.getWindow().getDecorView()));
		// Choosing a group, then a section header, swaps the dialog's list to that group's
		// templates or occasions.
		tap(d, "حضرت زهرا (س)");
		tap(d, "قالب اشعار");
		assertEquals(List.of("زمینه", "غزل", "مثنوی", "واحد"), AppRun.texts(d.getWindow().getDecorView()).subList(3, 7));
		tap(d, "غزل");
		tap(d, "واحد");
		tap(d, "مناسبتها");
		assertEquals(List.of("شهادت", "ولادت"), AppRun.texts(d.getWindow().getDecorView()).subList(3, 5));
		((AlertDialog) d).getButton(BUTTON_POSITIVE).performClick();
		// Two templates of one group give the 6 poems of either template, with the group's name in
		// the toolbar.
		await(p, 6);
		assertTrue(AppRun.texts(tool(p)).contains("حضرت زهرا (س)"));
		assertEquals(List.of("گل نرگس 31", "سفر کربلا 28", "گل نرگس 19", "سفر کربلا 16", "گل نرگس 7", "سفر کربلا 4"), titles(p));
	}

	@Test
	public void theFilterGetsAGroupAloneOrAGroupsOccasions() {
		pagefeh p = bank(AppRun.newDevice()).get();
		((AlertDialog) filter(p)).getButton(BUTTON_POSITIVE).performClick();
		// Accepting untouched gets the first group's 10 poems.
		await(p, 10);
		assertEquals(List.of("ای ماه مدینه 30", "کریم اهل بیت 27"), titles(p).subList(0, 2));
		Dialog d = filter(p);
		tap(d, "امام حسین (ع)");
		tap(d, "مناسبتها");
		tap(d, "ولادت");
		((AlertDialog) d).getButton(BUTTON_POSITIVE).performClick();
		await(p, 5);
		// Group and occasion give that occasion's 5 poems in the group.
		assertEquals(List.of("باب المراد 32", "باب المراد 20", "نور ولایت 17", "نور ولایت 5", "باب المراد 2"), titles(p));
		// with a template too, the poems are of both
		d = filter(p);
		tap(d, "امام حسین (ع)");
		tap(d, "قالب اشعار");
		tap(d, "غزل");
		tap(d, "مناسبتها");
		tap(d, "ولادت");
		((AlertDialog) d).getButton(BUTTON_POSITIVE).performClick();
		await(p, 2);
		assertEquals(List.of("باب المراد 32", "باب المراد 20"), titles(p));
		// Choosing the group again alone gets all 11, so earlier template and occasion choices are
		// not kept.
		d = filter(p);
		tap(d, "امام حسین (ع)");
		((AlertDialog) d).getButton(BUTTON_POSITIVE).performClick();
		await(p, 11);
	}

	@Test
	public void searchFindsPoemsByTheirTextAndClosingItBringsTheLatestBack() {
		pagefeh p = bank(AppRun.newDevice()).get();
		// The search glyph opens a field that takes focus.
		AppRun.tap(AppRun.withText(tool(p), "\uf002"));
		EditText field = (EditText) tool(p).findFocus();
		field.setText("نام حسین");
		AppRun.settle(50);
		// The search runs on the keyboard's search action, not on each change of text.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRun.settle(50);
		await(p, 11);
		assertEquals(List.of("باب المراد 32", "نور ولایت 29", "باب المراد 26"), titles(p).subList(0, 3));
		// a quote in the text is only text
		field.setText("حسین'");
		AppRun.settle(50);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRun.settle(50);
		// A quote in the query gives an empty result and no error notice.
		await(p, 0);
		assertNull(ShadowToast.getLatestToast());
		// The close glyph ends the search and the latest 25 come back.
		AppRun.tap(AppRun.withText(tool(p), "\uf00d"));
		await(p, 25);
		assertEquals("باب المراد 32", titles(p).get(0));
	}

	/** The melody button of a poem's row; its URL (as the player asks the server stand-in) plays for 2 minutes. */
	static TextView melody(pagefeh p, String title) {
		// The melody button is the row's third child, and its tag is the file that BA.serverUrl
		// turns into the URL the player asks for.
		TextView b = (TextView) ((ViewGroup) row(p, title)).getChildAt(2);
		// Registering a 120000 ms track lets the player prepare and play that URL.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BA.serverUrl(String.valueOf(b.getTag()))),
				new ShadowMediaPlayer.MediaInfo(120000, 0));
		return b;
	}

	static void press(TextView b, String shows) {
		b.performClick();
		// Polls, since the text changes only once the player reports.
		AppRun.until(shows, () -> b.getText().toString().equals(shows));
	}

	@Test
	public void aMelodyPlaysForAtMostSixtySecondsAndTappingItAgainOrLeavingStopsIt() {
		ActivityController<pagefeh> c = bank(AppRun.newDevice());
		pagefeh p = c.get();
		TextView m30 = melody(p, "ای ماه مدینه 30"), m27 = melody(p, "کریم اهل بیت 27");
		// Poem 32 has no melody, so its button is gone; 30 and 27 have melodies.
		assertEquals(View.GONE, ((ViewGroup) row(p, "باب المراد 32")).getChildAt(2).getVisibility());
		press(m30, PLAYING);
		// Still playing at 59 seconds and stopped at 60, with the button back to IDLE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertTrue(p._player._omp_isplay());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(p._player._omp_isplay());
		assertEquals(IDLE, m30.getText().toString());
		press(m30, PLAYING);

		// Starting another melody takes over the player, and pressing it again stops playback.
		press(m27, PLAYING);
		press(m27, IDLE);
		assertFalse(p._player._omp_isplay());
		press(m30, PLAYING);
		// Pausing the activity stops the player and resets the button.
		c.pause();
		assertFalse(p._player._omp_isplay());
		assertEquals(IDLE, m30.getText().toString());
	}

	@Test
	public void aTapOpensThePoemForANewUserAndForASubscriberWhoUsedTheFreePoems() throws Exception {
		pagefeh p = bank(AppRun.newDevice()).get();
		AppRun.answer("اشعار هدیه شما به پایان رسید", BUTTON_NEGATIVE); // a refusal fails the test instead of waiting
		// Tapping the third row opens pagematn at index 2 with the 25 loaded poems.
		AppRun.tap(row(p, "ای ماه مدینه 30"));
		AppRun.started(p, pagematn.class);
		assertEquals(2, pagematn._selectedindex);
		assertEquals(25, pagematn._matnitems.getSize());
		// the poem shows: one gift poem is used
		assertEquals(1, seting._userdata.free);
		assertEquals("اشعار هدیه باقیمانده  =  20", ShadowToast.getTextOfLatestToast());

		long now = System.currentTimeMillis();
		// A subscriber who used all 20 gift poems still opens a poem, and free stays 20.
		p = bank(AppRun.device(20, now - 86400000L, now + 86400000L)).get();
		AppRun.answer("اشعار هدیه شما به پایان رسید", BUTTON_NEGATIVE);
		AppRun.tap(row(p, "گل نرگس 31"));
		AppRun.started(p, pagematn.class);
		assertEquals(1, pagematn._selectedindex);
		assertEquals(20, seting._userdata.free);
	}

	@Test
	public void aUserWhoUsedTheTwentyFreePoemsIsOfferedTheSubscriptionInstead() throws Exception {
		// With 20 gift poems used and no subscription, refusing the offer opens nothing and shows
		// a notice.
		pagefeh p = bank(AppRun.device(20, 0, 0)).get();
		AppRun.answer("اشعار هدیه شما به پایان رسید", BUTTON_NEGATIVE);
		AppRun.tap(row(p, "گل نرگس 31"));
		AppRun.settle(100);
		assertNull(shadowOf(p).getNextStartedActivity());
		assertEquals(List.of("لازم است اشتراک ماهانه تهیه نمایید"), AppRun.texts(ShadowToast.getLatestToast().getView()));

		// Accepting the offer opens the subscription page and closes the list.
		AppRun.answer("اشعار هدیه شما به پایان رسید", BUTTON_POSITIVE);
		AppRun.tap(row(p, "گل نرگس 31"));
		assertEquals(page_eshterak.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		assertTrue(p.isFinishing());
	}

	@Test
	public void aServerFailureSaysSoAndClosesTheProgress() {
		main m = AppRun.home(AppRun.newDevice());
		// The server property is changed only after main has loaded, so just the list's request
		// fails.
		System.setProperty("stubs.server", "http://127.0.0.1:9");
		AppRun.tap(AppRun.withText(m.getWindow().getDecorView(), "بانک شعر"));
		pagefeh p = AppRun.started(m, pagefeh.class).get();
		// The failure shows a notice, closes the progress dialog and leaves the list empty.
		AppRun.until("the failure notice", () -> "اشکال در دریافت اطلاعات".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(AppRun.dialog(LOADING));
		assertEquals(0, p._ulv.getObject().getCount());
	}
}
