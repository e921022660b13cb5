/*
 * Drives the article bank screen the way a user reaches it, from the home grid, and checks it
 * against the server's eight articles. The screen lists the latest articles, narrows them by group
 * and kind through a filter dialog, searches article text, and on a tap opens the reader or offers
 * the subscription. bank() has to run first, because every other helper works on the
 * page_matlab_feh it returns. await() holds each step until the server's rows are laid out and the
 * wait dialog has closed. Reading page_matlab_matn's static fields after the tap is how the tests
 * learn what the reader was given.
 */
package melriria.hamrahpay.madeh.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The article bank through the real activity opened from the home screen, on the server stand-in's 8 articles
 *  (schema.sql: article n has id n). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PageMatlabFehTest {
	/**
	 * The unfiltered list in the order it shows. The last three titles (indexes 5 to 7) are also
	 * what the third group returns, which the filter test checks with subList(5, 8).
	 */
	static final List<String> LATEST = List.of("به‌روزرسانی برنامه", "برنامه هفته", "شور و پایان مجلس", "سبک واحد", "سبک زمینه",
			"گرم کردن صدا", "تنفس در خواندن", "آداب مجلس");

	/**
	 * Runs seting's process-globals routine after each test, so the next test starts from those
	 * statics' initial values instead of what this test left behind.
	 */
	@After
	public void restore() throws Exception {
		seting._process_globals();
	}

	/** Starts the app on the device and opens the article bank from the home grid. */
	static page_matlab_feh bank(String device) {
		main m = AppRun.home(device);
		AppRun.tap(AppRun.withText(m.getWindow().getDecorView(), "بانک مطلب"));
		// Waits for 8 rows, the unfiltered count, so the caller always gets a filled list.
		return await(AppRun.started(m, page_matlab_feh.class).get(), 8);
	}

	/** Waits for the server's answers: the list holds rows items and the progress is closed. */
	static page_matlab_feh await(page_matlab_feh a, int rows) {
		ListView lv = a._ulv.getObject();
		// getCount counts the adapter's items and getChildCount the rows laid out. Both must reach
		// rows so that titles(), which reads children, sees every item. With rows 0 this waits for
		// an emptied list.
		AppRun.until(rows + " articles", () -> lv.getCount() == rows && lv.getChildCount() == rows
				&& AppRun.dialog("کمی صبر کنید") == null);
		return a;
	}

	/** The titles of the rows shown. */
	static List<String> titles(page_matlab_feh a) {
		ListView lv = a._ulv.getObject();
		List<String> t = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++)
			t.add(AppRun.texts(lv.getChildAt(i)).get(0));
		return t;
	}

	static View tool(page_matlab_feh a) {
		// The toolbar is found by its tag "tool". It holds the list title, the filter and the
		// search controls.
		return a.getWindow().getDecorView().findViewWithTag("tool");
	}

	static View row(page_matlab_feh a, String title) {
		// The title's parent is the whole row, which is what a tap or a text listing needs.
		return (View) AppRun.withText(a._ulv.getObject(), title).getParent();
	}

	/** Opens the filter dialog and picks the spinner's group at position; its kinds come as check boxes. */
	static Dialog filter(page_matlab_feh a, int position) {
		AppRun.tap(AppRun.withText(tool(a), "انتخاب مجموعه"));
		Dialog d = AppRun.dialog("انتخاب مجموعه");
		Spinner sp = spinner(d.getWindow().getDecorView());
		sp.setSelection(position);
		// Lets the selection be handled first. Checked at once, the no-wait-dialog condition could
		// already hold before the group's kinds start loading.
		AppRun.settle(50);
		AppRun.until("the group's kinds", () -> AppRun.dialog("کمی صبر کنید") == null);
		return d;
	}

	static Spinner spinner(View v) {
		if (v instanceof Spinner)
			return (Spinner) v;
		// Depth-first search that returns the first Spinner, or null if there is none. A matching
		// child is searched twice, once to test and once to return.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (spinner(((ViewGroup) v).getChildAt(i)) != null)
				return spinner(((ViewGroup) v).getChildAt(i));
		return null;
	}

	@Test
	public void theLatestArticlesShowWithTheirGroupAndKind() {
		page_matlab_feh a = bank(AppRun.newDevice());
		assertTrue(AppRun.texts(tool(a)).contains("فهرست مطالب"));
		assertEquals(LATEST, titles(a));
		// The row shows its title followed by its group and kind, joined by " / ".
		assertEquals(List.of("سبک واحد", "سبک‌شناسی / واحد"), AppRun.texts(row(a, "سبک واحد")));
	}

	@Test
	public void theFilterOffersTheGroupsThenTheChosenGroupsKindsAndGetsTheirArticles() throws Exception {
		page_matlab_feh a = bank(AppRun.newDevice());
		Dialog d = filter(a, 1);
		Spinner sp = spinner(d.getWindow().getDecorView());
		assertEquals(List.of("اخبار", "سبک‌شناسی", "آموزش مداحی"), List.of(sp.getItemAtPosition(0), sp.getItemAtPosition(1),
				sp.getItemAtPosition(2)));
		assertEquals(List.of("انتخاب مجموعه", "سبک‌شناسی", "زمینه", "شور", "واحد", "انتخاب"), AppRun.texts(d.getWindow().getDecorView()));
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "واحد"));
		AppRun.tap(AppRun.withText(d.getWindow().getDecorView(), "زمینه"));
		((AlertDialog) d).getButton(BUTTON_POSITIVE).performClick();
		await(a, 2);
		assertEquals(List.of("سبک واحد", "سبک زمینه"), titles(a));

		// a group without kinds ticked gets all its articles; the old rows go with their list at once
		filter(a, 2);
		// Confirms the second dialog by calling the button handler directly. Right after the call
		// the list is already empty, before the server answers.
		page_matlab_feh._dial_buttonpressed(null, "POSITIVE");
		assertEquals(0, a._ulv.getObject().getCount());
		await(a, 3);
		// Position 2 with nothing ticked returns the group's three articles, LATEST[5..7].
		assertEquals(LATEST.subList(5, 8), titles(a));
	}

	@Test
	public void searchFindsArticlesByTheirTextAndClosingItBringsTheLatestBack() {
		page_matlab_feh a = bank(AppRun.newDevice());
		AppRun.tap(AppRun.withText(tool(a), "\uf002"));
		EditText field = (EditText) tool(a).findFocus();
		// گرم کردن صدا is found although its title lacks مجلس, so the match is on the article's
		// text.
		field.setText("مجلس");
		AppRun.settle(50);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRun.settle(50);
		await(a, 3);
		assertEquals(List.of("شور و پایان مجلس", "گرم کردن صدا", "آداب مجلس"), titles(a));
		// a quote in the text is only text
		field.setText("مجلس'");
		AppRun.settle(50);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRun.settle(50);
		// With a quote added, the search simply finds nothing. Zero rows is what await waits for.
		await(a, 0);
		AppRun.tap(AppRun.withText(tool(a), "\uf00d"));
		await(a, 8);
		assertEquals(LATEST, titles(a));
	}

	@Test
	public void aTapOpensTheArticleForANewUserAndForASubscriberWhoUsedTheFreeOnes() throws Exception {
		page_matlab_feh a = bank(AppRun.newDevice());
		AppRun.answer("اشتراک شما به پایان رسید", BUTTON_NEGATIVE); // a refusal fails the test instead of waiting
		AppRun.tap(row(a, "سبک واحد"));
		AppRun.started(a, page_matlab_matn.class);
		// _currentpage is the tapped row's list position: سبک واحد is row 3, and آداب مجلس below
		// is row 7. _pagedata carries all 8 articles so the reader can page through them.
		assertEquals(3, page_matlab_matn._currentpage);
		assertEquals(8, page_matlab_matn._pagedata.getSize());

		long now = System.currentTimeMillis();
		// Per the test's name, this device has used its twenty free articles and holds a
		// subscription running from a day ago to a day ahead, so the tap still opens the reader.
		a = bank(AppRun.device(20, now - 86400000L, now + 86400000L));
		AppRun.answer("اشتراک شما به پایان رسید", BUTTON_NEGATIVE);
		AppRun.tap(row(a, "آداب مجلس"));
		AppRun.started(a, page_matlab_matn.class);
		assertEquals(7, page_matlab_matn._currentpage);
	}

	@Test
	public void aUserWhoUsedTheTwentyFreeOnesIsOfferedTheSubscriptionInstead() throws Exception {
		// Twenty free articles used and no subscription period, so the tap asks about subscribing.
		page_matlab_feh a = bank(AppRun.device(20, 0, 0));
		AppRun.answer("اشتراک شما به پایان رسید", BUTTON_NEGATIVE);
		AppRun.tap(row(a, "سبک واحد"));
		AppRun.settle(100);
		// Declining starts nothing and only shows a toast asking for a monthly subscription.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(List.of("لازم است اشتراک ماهانه تهیه نمایید"), AppRun.texts(ShadowToast.getLatestToast().getView()));

		AppRun.answer("اشتراک شما به پایان رسید", BUTTON_POSITIVE);
		AppRun.tap(row(a, "سبک واحد"));
		assertEquals(page_eshterak.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Accepting starts page_eshterak and finishes the bank.
		assertTrue(a.isFinishing());
	}
}
