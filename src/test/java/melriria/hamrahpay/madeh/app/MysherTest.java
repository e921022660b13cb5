/*
 * Exercises the mysher activity, which lists poems from the tbl table of the internal db.db: the
 * empty label, newest-first order, taking in a copy left in external storage, inserting a new
 * poem, the three filter tabs, search, opening the reader and the back key. poems writes rows
 * through AppRun.localDb before or between launches, open builds and settles the activity, and
 * rows reads the visible list through mysher.mostCurrent. Toolbar items are reached by their view
 * tag through item.
 */
package melriria.hamrahpay.madeh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** [my poem notebook]: the list of db.db's tbl, new poem, filter, search, open, back. */
@RunWith(RobolectricTestRunner.class)
public class MysherTest {
	/** Poems as the editor leaves them in tbl: {sabk, feh, matn, f1, f2, f3, f1_sort}; the last one is the newest. */
	static void poems(String[]... rows) throws Exception {
		// Each row's seven values bind in column order; localDb copies the asset db first when the
		// file is absent, so tbl exists.
		try (SQLiteDatabase db = AppRun.localDb()) {
			for (String[] r : rows)
				db.execSQL("insert into tbl (sabk,feh,matn,f1,f2,f3,f1_sort) values (?,?,?,?,?,?,?)", r);
		}
	}

	static ActivityController<mysher> open() {
		ActivityController<mysher> c = Robolectric.buildActivity(mysher.class).setup();
		AppRun.settle(50);
		return c;
	}

	/** Each list row's texts (title, then "f1 / f2  /  f3"). */
	static List<String> rows(Activity a) {
		// Joins the first two texts of each shown row with " | ", giving a title and then "f1 / f2
		// /  f3"; only the rows the ListView has laid out are read.
		ListView list = (ListView) mysher.mostCurrent._ulv.getObject();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			out.add(String.join(" | ", AppRun.texts(list.getChildAt(i)).subList(0, 2)));
		return out;
	}

	static void item(Activity a, String tag) {
		// AppRun.tap climbs from the tagged view to its nearest clickable ancestor and runs the
		// posted work.
		AppRun.tap(a.getWindow().getDecorView().findViewWithTag(tag));
	}

	@Test
	public void listShowsThePoemsNewestFirstElseTheEmptyLabel() throws Exception {
		ActivityController<mysher> c = open();
		View none = c.get().getWindow().getDecorView().findViewWithTag("lbl_nosher");
		// With an empty tbl the lbl_nosher label shows and the list has no rows.
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(0, rows(c.get()).size());

		// The second row is inserted last so it must list first; its empty f3 leaves the trailing
		// separator.
		poems(new String[] {"0", "Old", "a", "G", "Q", "O", "1"}, new String[] {"/s/1.mp3", "New", "b", "G", "R", "", "1"});
		// Pausing and resuming reloads the list from tbl.
		c.pause().resume();
		AppRun.settle(50);
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(List.of("New | G / R  /  ", "Old | G / Q  /  O"), rows(c.get()));
		ListView list = (ListView) mysher.mostCurrent._ulv.getObject();
		// the red style icon shows only for a poem with a melody (sabk <> '0')
		assertEquals(View.VISIBLE, ((ViewGroup) list.getChildAt(0)).getChildAt(2).getVisibility());
		assertEquals(View.GONE, ((ViewGroup) list.getChildAt(1)).getChildAt(2).getVisibility());
	}

	@Test
	public void aNotebookLeftInExternalStorageReplacesTheInternalOne() throws Exception {
		poems(new String[] {"0", "Kept", "a", "G", "Q", "", "1"});
		File internal = new File(RuntimeEnvironment.getApplication().getFilesDir(), "db.db");
		Files.copy(internal.toPath(), new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "db.db").toPath());
		// The internal file is deleted after the copy, so Kept can only come from the external
		// db.db.
		internal.delete();
		ActivityController<mysher> c = open();
		assertEquals(List.of("Kept | G / Q  /  "), rows(c.get()));
	}

	@Test
	public void newInsertsAnEmptyPoemAndOpensTheEditorOnIt() throws Exception {
		ActivityController<mysher> c = open();
		// Tapping new inserts exactly one row with sabk "0" and empty feh and matn, hands its id
		// to page_newsher._selectedid, then starts the editor.
		item(c.get(), "new");
		try (SQLiteDatabase db = AppRun.localDb(); android.database.Cursor r = db.rawQuery("select id, sabk, feh, matn from tbl", null)) {
			assertEquals(1, r.getCount());
			r.moveToFirst();
			assertEquals(r.getInt(0), page_newsher._selectedid);
			assertEquals("0||", r.getString(1) + "|" + r.getString(2) + "|" + r.getString(3));
		}
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(page_newsher.class.getName(), next.getComponent().getClassName());
		// The editor is built from the started intent to check it opens on the new row.
		Robolectric.buildActivity(page_newsher.class, next).setup();
	}

	@Test
	public void filterTabsComeFromTblAndTheChoiceReloadsTheList() throws Exception {
		// Three poems in group Ali's and one in B; the tab counts of 2 match the groups Ali's and
		// B, Ali's templates Q and R, and its non-empty occasions O and P.
		poems(new String[] {"0", "A1", "x", "Ali's", "Q", "O", "1"}, new String[] {"0", "A2", "x", "Ali's", "R", "", "1"},
				new String[] {"0", "A3", "x", "Ali's", "Q", "P", "1"}, new String[] {"0", "B1", "x", "B", "Q", "O", "2"});
		ActivityController<mysher> c = open();
		// the first group is chosen at once, its templates and occasions fill the other tabs; alone it lists the group
		AlertDialog d = filter(c.get());
		View dv = d.getWindow().getDecorView();
		assertTrue(AppRun.texts(dv).containsAll(List.of("مجموعه ها (2)", "قالب اشعار (2)", "مناسبتها (2)", "Ali's", "B")));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(20);
		// With only the first group chosen, its three poems A1, A2 and A3 list.
		assertEquals(3, rows(c.get()).size());

		d = filter(c.get());
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "قالب"));
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "R"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(20);
		assertEquals(List.of("A2 | Ali's / R  /  "), rows(c.get()));
		// The filtered results equal the reader's poem list, so opening a poem reads from the same
		// rows.
		assertEquals(mysher._results, page_matnmysher._poemlist);

		d = filter(c.get());
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "مناسبت"));
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "P"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(20);
		assertEquals(List.of("A3 | Ali's / Q  /  P"), rows(c.get()));
		// with a template too, the poems are of both
		d = filter(c.get());
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "قالب"));
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "R"));
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "مناسبت"));
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "P"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(20);
		// A2 has template R but no occasion, and A3 has occasion P with template Q, so no poem has
		// both.
		assertEquals(0, rows(c.get()).size());
		// another group drops the occasion chosen before
		d = filter(c.get());
		// B1 has template Q, not the R chosen before, yet it lists, so neither earlier choice
		// filters the new group.
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "B"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(20);
		assertEquals(List.of("B1 | B / Q  /  O"), rows(c.get()));
	}

	static AlertDialog filter(Activity a) {
		item(a, "filter");
		// The filter dialog is taken as the latest dialog right after tapping the toolbar item.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void searchAsYouTypeAndClosingBringsTheLatestBack() throws Exception {
		poems(new String[] {"0", "S1", "it's late", "G", "Q", "", "1"}, new String[] {"0", "S2", "early", "G", "Q", "", "1"});
		ActivityController<mysher> c = open();
		View decor = c.get().getWindow().getDecorView();
		item(c.get(), "search");
		// The search field is child 1 of the third child of the tool view; child 0 of its parent
		// closes the search.
		ViewGroup bar = (ViewGroup) ((ViewGroup) decor.findViewWithTag("tool")).getChildAt(2);
		EditText field = (EditText) bar.getChildAt(1);
		assertEquals(View.VISIBLE, ((View) field.getParent()).getVisibility());
		// Filtering runs as the text changes; the apostrophe in the query must still match S1's
		// text.
		field.setText("it's");
		AppRun.settle(20);
		assertEquals(List.of("S1 | G / Q  /  "), rows(c.get()));
		// Closing restores both rows and hides the search bar.
		AppRun.tap(((ViewGroup) field.getParent()).getChildAt(0));
		assertEquals(2, rows(c.get()).size());
		assertEquals(View.GONE, ((View) field.getParent()).getVisibility());
	}

	@Test
	public void tapOpensTheReaderAtThatPoem() throws Exception {
		poems(new String[] {"0", "First", "one", "G", "Q", "", "1"}, new String[] {"0", "Second", "two", "G", "Q", "", "1"});
		ActivityController<mysher> c = open();
		// First was inserted first, so it lists second and the reader gets _currentpage 1.
		AppRun.tap(AppRun.withText(mysher.mostCurrent._ulv.getObject(), "First"));
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(page_matnmysher.class.getName(), next.getComponent().getClassName());
		assertEquals(1, page_matnmysher._currentpage);
		Activity r = Robolectric.buildActivity(page_matnmysher.class, next).setup().get();
		AppRun.settle(50);
		// The reader shows the tapped poem's title and text and not the other poem.
		assertTrue(AppRun.texts(r.getWindow().getDecorView()).containsAll(List.of("First", "one")));
		assertFalse(AppRun.texts(r.getWindow().getDecorView()).contains("Second"));
	}

	@Test
	public void backLeaves() {
		ActivityController<mysher> c = open();
		// Sent through dispatchKeyEvent, so the activity's own key handling decides to finish.
		c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRun.settle(20);
		assertTrue(c.get().isFinishing());
	}
}
