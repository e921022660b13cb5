/*
 * Exercises the reader of the user's own poems, page_matnmysher, opened from the notebook list the
 * way a tap opens it. Poems are stored through MysherTest.poems. The first field of each row is
 * the tbl.sabk melody field: "0" for none, a URL for a melody still to download, or "sabk" after
 * recording. The melody file is named by the poem's id. State is checked through the local
 * database with sql(), through files under the external files directory, and through
 * page_matnmysher's and page_newsher's static fields. Modal questions are answered by answer(),
 * which has to be queued before the tap that asks.
 */
package melriria.hamrahpay.madeh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The reader of my poems: pages, font size, session list, melody, share, edit, delete, back. */
@RunWith(RobolectricTestRunner.class)
public class PageMatnMysherTest {
	/** Opens the reader as the user does: the notebook list, then a tap on the poem titled title. */
	static Activity reader(String title) {
		// The list only records the intent it started, so the reader is built from that intent
		// rather than launched by the tap.
		Activity list = MysherTest.open().get();
		AppRun.tap(AppRun.withText(mysher.mostCurrent._ulv.getObject(), title));
		Activity r = Robolectric.buildActivity(page_matnmysher.class, shadowOf(list).getNextStartedActivity()).setup().get();
		AppRun.settle(50);
		return r;
	}

	static View item(Activity a, String tag) {
		return a.getWindow().getDecorView().findViewWithTag(tag);
	}

	static String sql(String query) throws Exception {
		try (SQLiteDatabase db = AppRun.localDb(); Cursor c = db.rawQuery(query, null)) {
			// First column of the first row, or null when the query returns no row. The cursor and
			// the database are both closed on return.
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/** The poem text's size in sp on the page showing. */
	static float textSize(Activity a, String matn) {
		TextView t = (TextView) AppRun.withText(a.getWindow().getDecorView(), matn);
		// Converts the TextView's pixel size back to sp with the scaled density, so it compares
		// directly with the app's saved size such as 14.
		return t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity;
	}

	static File melody(String id) {
		// A poem's melody lives at <external files dir>/<poem id>, the path the recorder and the
		// delete both use.
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), id);
	}

	/** The recorder's buttons when it shows: close, delete, play, record; else null. */
	static ViewGroup recorder(Activity a) {
		View clock = AppRun.withText(a.getWindow().getDecorView(), "00:");
		// Finds the recording clock by its "00:" text. The row of buttons is the clock parent's
		// second child, and that row holds close, delete, play and record at children 0 to 3.
		return clock == null ? null : (ViewGroup) ((ViewGroup) clock.getParent()).getChildAt(1);
	}

	/** Presses button of the next modal question; posted before the tap that asks. */
	static void answer(int button) {
		// The runnable polls the main looper every 20 ms until a showing AlertDialog is the latest
		// dialog, then clicks button. It is queued before the tap, so it runs while the question
		// the tap raises is open. If an older AlertDialog is still showing, that one is answered.
		BA.handler.post(new Runnable() {
			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				if (d instanceof AlertDialog && d.isShowing())
					((AlertDialog) d).getButton(button).performClick();
				else
					BA.handler.postDelayed(this, 20);
			}
		});
	}

	@Test
	public void poemsShowAsPagesYouSwipeAtTheSavedSize() throws Exception {
		MysherTest.poems(new String[] {"http://dl.app-site.example/s/1.mp3", "P1", "matn one", "G", "Q", "", "1"},
				new String[] {"0", "P2", "matn two", "G", "Q", "", "1"}, new String[] {"0", "P3", "matn three", "G", "Q", "", "1"});
		Activity a = reader("P2");
		TextView rec = (TextView) item(a, "rec");
		assertEquals("\uf130", rec.getText().toString());
		View gallery = page_matnmysher.mostCurrent._aria_page.getObject();
		assertTrue(gallery.getHeight() > 0);
		assertEquals(List.of("P2", "matn two"), AppRun.texts(gallery));
		assertEquals(14f, textSize(a, "matn two"), 0.01);
		// the text scrolls within the page
		View sv = AppRun.withText(gallery, "matn two");
		while (!(sv instanceof android.widget.ScrollView))
			sv = (View) sv.getParent();
		// The ScrollView's bottom edge reaches its parent's height, so the page text scrolls
		// inside a page that fills the gallery.
		assertEquals(((View) sv.getParent()).getHeight(), sv.getBottom());

		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 50}})
			gallery.dispatchTouchEvent(MotionEvent.obtain(t, t += 30, e[0], e[1], 200, 0));
		AppRun.settle(20);
		assertEquals(List.of("P1", "matn one"), AppRun.texts(gallery));
		// Pages run from 0 in reverse insertion order. With three poems P3, P2 and P1 are pages 0,
		// 1 and 2, so the swipe from P2 lands on page 2.
		assertEquals(2, page_matnmysher._currentpage);
		// the melody button follows the page: P1's melody is not here yet
		assertEquals("\uf0ed", rec.getText().toString());
	}

	@Test
	public void fontSheetChangesTheSizeAndRebuildsThePages() throws Exception {
		MysherTest.poems(new String[] {"0", "P1", "matn one", "G", "Q", "", "1"}, new String[] {"0", "P2", "matn two", "G", "Q", "", "1"});
		Activity a = reader("P1");
		View before = AppRun.withText(a.getWindow().getDecorView(), "matn one");
		AppRun.tap(item(a, "font"));
		View sheet = AppRun.withText(a.getWindow().getDecorView(), "سایز قلم");
		assertNotNull(sheet);
		// The seek bar is the third child of the panel holding the sheet's title. Its progress is
		// the size in sp.
		SeekBar bar = (SeekBar) ((ViewGroup) sheet.getParent()).getChildAt(2);
		assertEquals(14, bar.getProgress());
		bar.setProgress(24);
		AppRun.settle(20);
		// A different TextView now holds the text, which shows the pages were rebuilt.
		// _currentpage 1 is P1's page when there are two poems.
		assertNotSame(before, AppRun.withText(a.getWindow().getDecorView(), "matn one"));
		assertEquals(24f, textSize(a, "matn one"), 0.01);
		assertEquals(1, page_matnmysher._currentpage);

		// the size is kept for the next time the reader opens
		assertEquals(24f, textSize(reader("P2"), "matn two"), 0.01);
	}

	@Test
	public void saveToSessionListsTheSessionsAndAddsThePoem() throws Exception {
		MysherTest.poems(new String[] {"0", "P1", "it's a line", "G", "Q", "", "1"});
		Activity a = reader("P1");
		AppRun.tap(item(a, "ToJalase"));
		View row = AppRun.withText(a.getWindow().getDecorView(), "جلسه دوم");
		assertNotNull(AppRun.withText(a.getWindow().getDecorView(), "جلسه اول"));
		AppRun.tap(row);
		assertNull(AppRun.withText(a.getWindow().getDecorView(), "جلسه اول"));
		// The saved row links to the chosen session's id and keeps the text with its apostrophe as
		// it was, the poem's Q field as f2, and sort 0.
		assertEquals(sql("select id from jalaseFeh where feh = 'جلسه دوم'") + "|it's a line|Q|0",
				sql("select id_feh || '|' || matn || '|' || f2 || '|' || sort from jalaseMatn"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("جلسه دوم"));
	}

	@Test
	public void aMelodyNotHereIsDownloadedThenTheRecorderOpens() throws Exception {
		// The permission is granted up front, so once the download finishes the recorder opens
		// without a permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		MysherTest.poems(new String[] {"http://dl.app-site.example/MelriRia/sabk/7.mp3", "P1", "m", "G", "Q", "", "1"});
		File file = melody(sql("select id from tbl"));
		Activity a = reader("P1");
		TextView rec = (TextView) item(a, "rec");
		assertEquals("\uf0ed", rec.getText().toString());
		AppRun.tap(rec);
		// Both conditions are needed: the downloaded file has bytes and the recorder panel is
		// showing.
		AppRun.until("the melody and the recorder", () -> file.length() > 0 && recorder(a) != null);
		assertEquals("\uf130", rec.getText().toString());
	}

	@Test
	public void recorderRecordsPlaysAndDeletesThePoemsMelody() throws Exception {
		MysherTest.poems(new String[] {"0", "P1", "m", "G", "Q", "", "1"});
		String id = sql("select id from tbl");
		Activity a = reader("P1");
		AppRun.tap(item(a, "rec"));
		// The first tap only asks for RECORD_AUDIO, and the recorder stays closed until the
		// permission is granted and rec is tapped again.
		assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		assertNull(recorder(a));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		AppRun.tap(item(a, "rec"));
		ViewGroup buttons = recorder(a);
		// Child 3 toggles recording. After the second tap stops it, tbl.sabk reads "sabk", marking
		// a local melody.
		AppRun.tap(buttons.getChildAt(3));
		assertTrue(page_matnmysher.mostCurrent._recorder._isrecording);
		AppRun.tap(buttons.getChildAt(3));
		assertEquals("sabk", sql("select sabk from tbl"));

		// Robolectric's MediaRecorder writes nothing: write the file it would have, and let the player know it
		Files.write(melody(id).toPath(), new byte[] {1, 2, 3});
		// Registers a 5000 ms duration with no preparation delay for that path, so playback can
		// start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(melody(id).getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
		AppRun.tap(buttons.getChildAt(2));
		assertTrue(page_matnmysher.mostCurrent._recorder._isplaying());
		AppRun.tap(buttons.getChildAt(1));
		// Delete removes the file and resets sabk to "0", the no-melody value.
		assertFalse(melody(id).exists());
		assertEquals("0", sql("select sabk from tbl"));
	}

	@Test
	public void shareSendsThePoemText() throws Exception {
		MysherTest.poems(new String[] {"0", "P1", "the text", "G", "Q", "", "1"});
		Activity a = reader("P1");
		AppRun.tap(item(a, "ارسال"));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the poem, then a blank line, then text starting with "#".
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("the text\n\n#"));
	}

	@Test
	public void editOpensTheEditorOnThatPoem() throws Exception {
		MysherTest.poems(new String[] {"0", "P1", "m", "G", "Q", "", "1"}, new String[] {"0", "P2", "m", "G", "Q", "", "1"});
		Activity a = reader("P1");
		AppRun.tap(item(a, "ویرایش"));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(page_newsher.class.getName(), next.getComponent().getClassName());
		// The reader hands the editor its mode and the poem's id through page_newsher's static
		// fields before starting it. Building that activity afterwards checks that it starts with
		// them.
		assertTrue(page_newsher._iseditmode);
		assertEquals(sql("select id from tbl where feh = 'P1'"), String.valueOf(page_newsher._selectedid));
		Robolectric.buildActivity(page_newsher.class, next).setup();
	}

	@Test
	public void deleteAsksThenRemovesThePoemAndItsMelodyAndCloses() throws Exception {
		MysherTest.poems(new String[] {"sabk", "P1", "m", "G", "Q", "", "1"});
		File file = melody(sql("select id from tbl"));
		Files.write(file.toPath(), new byte[] {1});
		Activity a = reader("P1");
		// The negative answer keeps both the poem and the reader. The positive one below deletes
		// the row and the melody file, then finishes the reader.
		answer(DialogInterface.BUTTON_NEGATIVE);
		AppRun.tap(item(a, "حذف"));
		assertFalse(a.isFinishing());
		assertEquals("1", sql("select count(*) from tbl"));

		answer(DialogInterface.BUTTON_POSITIVE);
		AppRun.tap(item(a, "حذف"));
		assertTrue(a.isFinishing());
		assertEquals("0", sql("select count(*) from tbl"));
		assertFalse(file.exists());
	}

	@Test
	public void theBackArrowShowsWholeOnA320dpScreenBesideTheSixItemsAndCloses() throws Exception {
		MysherTest.poems(new String[] {"0", "P1", "m", "G", "Q", "", "1"});
		Activity a = reader("P1");
		View arrow = AppRun.withText(item(a, "tool"), "\uf061");
		int[] at = new int[2];
		arrow.getLocationOnScreen(at);
		// The default screen here is 320 px wide, and the arrow's full width must fit inside it.
		assertEquals(320, a.getResources().getDisplayMetrics().widthPixels);
		assertTrue(at[0] >= 0 && at[0] + arrow.getWidth() <= 320);
		AppRun.tap(arrow);
		assertTrue(a.isFinishing());
	}

	@Test
	public void backClosesTheSessionMenuFirstAndIsRefusedWhileRecording() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		MysherTest.poems(new String[] {"0", "P1", "m", "G", "Q", "", "1"});
		Activity a = reader("P1");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		AppRun.tap(item(a, "ToJalase"));
		a.dispatchKeyEvent(back);
		AppRun.settle(20);
		// Back first closes the open session menu and leaves the reader running.
		assertNull(AppRun.withText(a.getWindow().getDecorView(), "جلسه اول"));
		assertFalse(a.isFinishing());

		AppRun.tap(item(a, "rec"));
		AppRun.tap(recorder(a).getChildAt(3));
		a.dispatchKeyEvent(back);
		AppRun.settle(20);
		assertFalse(a.isFinishing());
		// While recording, back is refused with a toast. Once recording stops, the next back
		// finishes the reader.
		assertEquals("در حال ضبط صدا هستید", ShadowToast.getTextOfLatestToast());

		AppRun.tap(recorder(a).getChildAt(3));
		a.dispatchKeyEvent(back);
		AppRun.settle(20);
		assertTrue(a.isFinishing());
	}
}
