/*
 * Drives the subscription page (page_eshterak) under Robolectric: each test starts main on a new
 * device through AppRun, taps the home grid's subscription tile and waits for the plan strip to
 * fill before asserting. setRow rewrites the user's server row with SQL, and reopen taps the tile
 * again so the page reads the new row on start. status joins the three status labels so one
 * comparison checks them together. The tests cover the status labels, plan layout, referral codes,
 * starting and cancelling a payment, userconter's subscription window and a missing server row.
 */
package melriria.hamrahpay.madeh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The subscription page's jobs and userconter's subscription rule, from the home grid against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PageEshterakTest {
	/**
	 * Milliseconds in one day, used to move TODAY back or forward.
	 */
	static final long DAY = 86400000L;
	/** The server's date as main reads it: today's midnight. */
	static final long TODAY = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	/**
	 * Set by open and reused by reopen and start, so open must run first in each test.
	 */
	main home;
	/**
	 * Kept so a test can drive the page's lifecycle, as with pause and resume.
	 */
	ActivityController<page_eshterak> page;

	/**
	 * Epoch milliseconds of 12:00 local time on the given date, in the form stored in Start_Esht
	 * and End_Esht.
	 */
	static long noon(int y, int m, int d) {
		return LocalDate.of(y, m, d).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** main on a new device whose server row says free and [start, end], then the page from the home grid. */
	page_eshterak open(int free, long start, long end) throws Exception {
		home = AppRun.home(AppRun.device(free, start, end));
		return reopen();
	}

	/**
	 * Taps the tile again without making a new device, so the page shows whatever setRow last
	 * wrote.
	 */
	page_eshterak reopen() {
		page_eshterak p = start();
		// A filled plan strip means the page has loaded, so assertions on the labels come after
		// this wait.
		AppRun.until("the plans", () -> p._hsv.getPanel().getNumberOfViews() > 0);
		return p;
	}

	/**
	 * Does not wait for the plans, for tests where the strip never fills.
	 */
	page_eshterak start() {
		AppRun.tap(AppRun.withText(home.getWindow().getDecorView(), "اشتراک"));
		page = AppRun.started(home, page_eshterak.class);
		return page.get();
	}

	void setRow(String set) throws Exception {
		// The fragment is raw SQL, and the row is picked by the id that main loaded into
		// seting._userdata.
		AppRun.serverSql("update user_c1551 set " + set + " where id = " + seting._userdata.id);
	}

	static String status(page_eshterak p) {
		return p._lblhadie.getText() + "|" + p._lblvazeiat.getText() + "|" + p._lbltarikhee.getText();
	}

	static View plan(page_eshterak p, int i) {
		// Plan i is the i-th child of the panel inside the horizontal scroll view.
		return ((ViewGroup) p._hsv.getPanel().getObject()).getChildAt(i);
	}

	/**
	 * Collects the txt column in row order, for comparing with the texts on screen.
	 */
	static List<String> txt(JSONArray rows) throws Exception {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < rows.length(); i++)
			l.add(rows.getJSONObject(i).getString("txt"));
		return l;
	}

	static void back(page_eshterak p) {
		// Sends the back key straight to onKeyDown, then lets pending work run before the caller
		// asserts.
		p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRun.settle(20);
	}

	@Test
	public void statusShowsGiftsLeftAndWhetherThePeriodIsActiveInactiveOrOverWithItsPersianEnd() throws Exception {
		// Gifts left are 20 minus free: free 5 shows 15 here, 25 shows 0 below and 19 shows 1, so
		// the count does not go below zero.
		assertEquals("15|غیر فعال|. . .", status(open(5, 0, 0)));
		// A period that ended in the past shows the over state and its end date in the Persian
		// calendar.
		setRow("free = 25, Start_Esht = " + noon(2025, 2, 21) + ", End_Esht = " + noon(2025, 3, 21));
		assertEquals("0|تمام شده|1404/01/01", status(reopen()));
		// Started yesterday and ending years ahead, so the state is active and userconter marks
		// the user subscribed.
		setRow("free = 19, Start_Esht = " + (TODAY - DAY) + ", End_Esht = " + noon(2030, 3, 21));
		assertEquals("1|فعال|1409/01/01", status(reopen()));
		assertTrue(userconter._issubscribed);
	}

	@Test
	public void plansOfMarketHamrahShowAsARowOfCells() throws Exception {
		page_eshterak p = open(0, 0, 0);
		JSONArray plans = AppRun.serverSql("select txt, code from tbl_eshtrak_plan where market = 'hamrah'");
		// One cell per plan row of that market.
		assertEquals(plans.length(), p._hsv.getPanel().getNumberOfViews());
		for (int i = 0; i < plans.length(); i++) {
			assertEquals(plan(p, 0).getTop(), plan(p, i).getTop());
			// Equal tops and each left edge at or past the previous right edge mean one horizontal
			// row, in query order.
			assertTrue(i == 0 || plan(p, i).getLeft() >= plan(p, i - 1).getRight());
			assertEquals(List.of(plans.getJSONObject(i).getString("txt")), AppRun.texts(plan(p, i)));
			// Each cell carries its plan as a page_eshterak._plan tag whose Code matches the row.
			assertEquals(plans.getJSONObject(i).getString("code"), ((page_eshterak._plan) plan(p, i).getTag()).Code);
		}
	}

	@Test
	public void anotherUsersReferralCodeIsConfirmedAndShowsTheDiscountPlansAnUnknownOneIsRefused() throws Exception {
		// Up to nine digits taken from nanoTime, so each run inserts a fresh code, owned by
		// another new device.
		String code = Long.toString(System.nanoTime() % 1000000000L);
		AppRun.serverSql("insert into UserFreeCode (userID, freeCode) values ('" + AppRun.newDevice() + "', '" + code + "')");
		page_eshterak p = open(0, 0, 0);
		EditText field = (EditText) p._txtcodemoaref.getObject();
		// Appending a digit gives a code absent from the table, so the page refuses it, clears the
		// field and leaves it editable.
		field.setText(code + "0");
		AppRun.tap(p._btncheckcode.getObject());
		AppRun.until("the refusal", () -> "کد معرف معتبر نیست".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", field.getText().toString());
		assertTrue(field.isEnabled());

		// The real code is confirmed: the button text changes, field and button are disabled, and
		// the strip switches to the discount market's plans.
		field.setText(code);
		AppRun.tap(p._btncheckcode.getObject());
		AppRun.until("the confirmation", () -> "کد معرف تایید شد".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("تایید شد", p._btncheckcode.getText());
		assertFalse(field.isEnabled() || ((View) p._btncheckcode.getObject()).isEnabled());
		List<String> discounted = txt(AppRun.serverSql("select txt from tbl_eshtrak_plan where market = 'hamrahT'"));
		AppRun.until("the discount plans", () -> AppRun.texts(p._hsv.getObject()).equals(discounted));
	}

	@Test
	public void planTapStartsAPaymentThatNeverCompletesAndBackCancelsAPendingOne() throws Exception {
		page_eshterak p = open(0, 0, 0);
		AppRun.tap(plan(p, 0));
		// A plan tap sets both _paying flags and starts the paychech service.
		assertTrue(page_eshterak._paying && paychech._paying);
		assertEquals(paychech.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// Back while a payment is pending cancels it but keeps the page open.
		back(p);
		assertFalse(page_eshterak._paying || paychech._paying || p.isFinishing());

		AppRun.tap(plan(p, 1));
		// Pausing and resuming without a payment result clears the flags, leaves the user
		// unsubscribed and End_Esht at 0.
		page.pause().resume();
		AppRun.settle(20);
		assertFalse(page_eshterak._paying || paychech._paying || userconter._issubscribed);
		assertEquals("0", AppRun.serverSql("select End_Esht from user_c1551 where id = " + seting._userdata.id)
				.getJSONObject(0).getString("End_Esht"));
		// With nothing pending, back closes the page.
		back(p);
		assertTrue(p.isFinishing());
	}

	@Test
	public void subscribedExactlyWhileTheServersDateLiesInThePeriodThenAPlanTapSaysSo() throws Exception {
		// Start and end both equal the server's date and the user is subscribed, so both bounds
		// count as inside the period.
		page_eshterak p = open(0, TODAY, TODAY);
		assertTrue(userconter._issubscribed);
		// While subscribed, a plan tap shows a notice and starts no payment.
		AppRun.tap(plan(p, 0));
		AppRun.until("the notice", () -> "اشتراک شما فعال می باشد".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page_eshterak._paying);
		// A start one millisecond after today, or below an end one millisecond before today,
		// leaves the user unsubscribed.
		setRow("Start_Esht = " + (TODAY + 1));
		reopen();
		assertFalse(userconter._issubscribed);
		setRow("Start_Esht = " + (TODAY - DAY) + ", End_Esht = " + (TODAY - 1));
		reopen();
		assertFalse(userconter._issubscribed);
	}

	@Test
	public void anEmptyAnswerForTheUsersRowSaysTheServerFailed() throws Exception {
		open(0, 0, 0);
		AppRun.serverSql("delete from user_c1551 where id = " + seting._userdata.id);
		// The answer is registered before the page opens, so the error dialog is confirmed and its
		// text lands in shown[0].
		String[] shown = AppRun.answerWhenShown("خطا در ارتباط با سرور", android.content.DialogInterface.BUTTON_POSITIVE);
		// start rather than reopen, since without the row the plan strip never fills.
		start();
		AppRun.until("the error", () -> shown[0] != null);
	}

	@Test
	public void helpShowsItsTextAndTheFreeSubscriptionButtonOpensItsPage() throws Exception {
		page_eshterak p = open(0, 0, 0);
		AppRun.tap(p._btnhelp.getObject());
		// The help dialog is found by the first line of the help asset.
		String help = anywheresoftware.b4a.keywords.Common.File.ReadString("AssetsDir", "h_13.txt");
		assertNotNull(AppRun.dialog(help.trim().split("\n")[0]));
		AppRun.tap(p._btneshtrakrayegan.getObject());
		AppRun.started(p, page_eshtrakrayegan.class);
	}
}
