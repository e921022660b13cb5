/*
 * Tests the free-subscription page (page_eshtrakrayegan), always reached by main's subscription
 * tile and then page_eshterak's free-subscription button. open makes a device whose UserFreeCode
 * row holds a given balance, or has no row at all, then opens both pages through
 * viaSubscriptionPage. balance rewrites the row's mojodi and again reopens only the inner page
 * from the held sub, so it rereads the balance. The tests cover making the user's code, the
 * history of its uses, sharing, turning the balance into subscription days, a payout request, help
 * and closing.
 */
package melriria.hamrahpay.madeh.app;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import anywheresoftware.b4a.keywords.Common;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The free-subscription page's jobs: reached from the home grid through the subscription page, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PageEshtrakRayeganTest {
	/**
	 * BALANCE is the prefix of the balance label, so its presence marks the page as loaded; ACTIVE
	 * is the already-subscribed notice.
	 */
	static final String BALANCE = "موجودی شما : ", ACTIVE = "اشتراک شما فعال می باشد";
	/**
	 * 1000000000 plus a remainder below 9000000000 gives a ten-digit code whenever nanoTime is not
	 * negative.
	 */
	final String code = Long.toString(1000000000L + System.nanoTime() % 9000000000L);
	String device;
	main home;
	page_eshterak sub;

	static long noon(int y, int m, int d) {
		return LocalDate.of(y, m, d).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** main on a new device subscribed over [start, end] whose code row holds balance (no row when balance < 0), then this page. */
	page_eshtrakrayegan open(int balance, long start, long end) throws Exception {
		device = AppRun.device(0, start, end);
		// A negative balance inserts no row, so the page has to make the code itself.
		if (balance >= 0)
			AppRun.serverSql("insert into UserFreeCode (userID, freeCode, mojodi) values ('" + device + "', '" + code + "', " + balance + ")");
		home = AppRun.home(device);
		return viaSubscriptionPage();
	}

	page_eshtrakrayegan viaSubscriptionPage() {
		AppRun.tap(AppRun.withText(home.getWindow().getDecorView(), "اشتراک"));
		sub = AppRun.started(home, page_eshterak.class).get();
		// Waiting for the plan strip means page_eshterak has read the user's row before its button
		// is tapped.
		AppRun.until("the user's row", () -> sub._hsv.getPanel().getNumberOfViews() > 0);
		return again();
	}

	page_eshtrakrayegan again() {
		AppRun.tap(sub._btneshtrakrayegan.getObject());
		page_eshtrakrayegan r = AppRun.started(sub, page_eshtrakrayegan.class).get();
		// Polls until the balance arrives, since the label starts without the prefix.
		AppRun.until("the balance", () -> r._lblmogodi.getText().startsWith(BALANCE));
		return r;
	}

	JSONObject row(String sql) throws Exception {
		// Only the first row of the answer is returned.
		return AppRun.serverSql(sql).getJSONObject(0);
	}

	void balance(int b) throws Exception {
		// The code row is found by the device, which is its userID.
		AppRun.serverSql("update UserFreeCode set mojodi = " + b + " where userID = '" + device + "'");
	}

	static String firstLine(String asset) throws Exception {
		// First line of an asset, trimmed, used to find the help dialog that shows it.
		return Common.File.ReadString(Common.File.getDirAssets(), asset).trim().split("\n")[0];
	}

	@Test
	public void firstVisitMakesAndStoresTheUsersCodeLaterVisitsShowItWithTheBalance() throws Exception {
		page_eshtrakrayegan r = open(-1, 0, 0);
		// The code the page made is read back from its label.
		String made = r._lblcode.getText().replace("کد انحصاری شما : ", "");
		assertTrue(made, made.matches("\\d{10}"));
		// A zero balance shows without the currency word, while 3000 below shows with it.
		assertEquals(BALANCE + "0", r._lblmogodi.getText());
		// The first visit opens the help dialog on its own.
		assertNotNull(AppRun.dialog(firstLine("h_12.txt")));
		// Storing the code is asynchronous, so this polls and counts a failed query as not yet
		// stored.
		AppRun.until("the stored code", () -> {
			try {
				return AppRun.serverSql("select * from UserFreeCode where userID = '" + device + "' and freeCode = '" + made + "'").length() == 1;
			} catch (Exception e) {
				return false;
			}
		});
		// After the balance rises, a second visit shows the same code and the new balance.
		balance(3000);
		r = again();
		assertEquals("کد انحصاری شما : " + made, r._lblcode.getText());
		assertEquals(BALANCE + "3000 تومان", r._lblmogodi.getText());
	}

	@Test
	public void historyListsEachUseOfTheCodeNewestFirstWithTheUsersTenthShare() throws Exception {
		// Two uses of this code, worth 20000 and 30000, exist before the page opens.
		AppRun.serverSql("insert into userFreeCodeUse (freeCode, date, sharghMode) values ('" + code + "', " + noon(2025, 3, 21)
				+ ", 20000), ('" + code + "', " + noon(2025, 4, 21) + ", 30000)");
		page_eshtrakrayegan r = open(5000, 0, 0);
		AppRun.until("the uses", () -> r._sv.getPanel().getNumberOfViews() == 2);
		// Newest first, each row showing date, amount and the user's tenth: 30000 gives 3000 and
		// 20000 gives 2000.
		assertEquals(List.of("1404/02/01", "30000 تومان", "3000 تومان", "1404/01/01", "20000 تومان", "2000 تومان"),
				AppRun.texts(r._sv.getObject()));
		// With uses listed, label4 is gone.
		assertEquals(View.GONE, ((View) r._label4.getObject()).getVisibility());
	}

	@Test
	public void sendSharesTheInvitationWithTheCodeAndThePoemCountOfTheStatistics() throws Exception {
		page_eshtrakrayegan r = open(0, 0, 0);
		AppRun.tap(r._btnsend.getObject());
		// Send starts a chooser, and the share intent is inside it as EXTRA_INTENT.
		Intent send = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The text must hold the number of rows in sher and the user's code.
		String text = send.getStringExtra(Intent.EXTRA_TEXT), poems = row("select count(id) as n from sher").getString("n");
		assertTrue(text, text.contains("بیش از " + poems + " شعر") && text.contains("کد معرف : " + code));
	}

	@Test
	public void balanceOfAtLeast2000BecomesSubscriptionDaysUnlessSubscribedThenAsksForARestart() throws Exception {
		long today = PageEshterakTest.TODAY;
		// Subscribed from yesterday to tomorrow, so the conversion button only shows the active
		// notice and opens no dialog.
		page_eshtrakrayegan r = open(5000, today - 86400000L, today + 86400000L);
		AppRun.tap(r._btn_mojoditoeshtrak.getObject());
		assertEquals(ACTIVE, ShadowToast.getTextOfLatestToast());
		assertNull(AppRun.dialog("روز اشتراک"));

		// The user's row is keyed by tel, which is the device; clearing the period makes the user
		// unsubscribed.
		AppRun.serverSql("update user_c1551 set Start_Esht = 0, End_Esht = 0 where tel = '" + device + "'");
		// 1999 is refused with a notice that the balance must exceed 2000.
		balance(1999);
		r = viaSubscriptionPage();
		AppRun.tap(r._btn_mojoditoeshtrak.getObject());
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("بیشتر از 2000 تومان باشد"));

		// 2000 is accepted; the confirmation answer is registered before the tap, and the dialog
		// offers 47 days.
		balance(2000);
		r = again();
		AppRun.answer("قابل تبدیل به 47 روز اشتراک", BUTTON_POSITIVE);
		AppRun.tap(r._btn_mojoditoeshtrak.getObject());
		AppRun.until("the restart notice", () -> AppRun.dialog("تبدیل موجودی به اشتراک انجام شد") != null);
		// After conversion the period runs from today's midnight to midnight 47 days later, and
		// the balance is zeroed.
		JSONObject u = row("select Start_Esht, End_Esht, mojodi from user_c1551, UserFreeCode where tel = userID and tel = '" + device + "'");
		assertEquals(today, u.getLong("Start_Esht"));
		assertEquals(LocalDate.now().plusDays(47).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), u.getLong("End_Esht"));
		assertEquals(0, u.getInt("mojodi"));
		((AlertDialog) AppRun.dialog("تبدیل موجودی به اشتراک انجام شد")).getButton(BUTTON_POSITIVE).performClick();
		// Confirming the restart notice finishes the page, the subscription page and main.
		AppRun.settle(20);
		assertTrue(r.isFinishing() && sub.isFinishing() && home.isFinishing());
	}

	@Test
	public void payoutOver10000TakesCheckedDetailsAndShowsTheServersRequestId() throws Exception {
		// A balance of exactly 10000 is refused, so the amount must be larger, and no payout
		// dialog opens.
		page_eshtrakrayegan r = open(10000, 0, 0);
		AppRun.tap(r._btntasvie.getObject());
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("از 10 هزار تومان بیشتر باشد"));
		assertNull(AppRun.dialog("درخواست تسویه حساب"));

		// 15000 opens the payout dialog.
		balance(15000);
		page_eshtrakrayegan p = again();
		AppRun.tap(p._btntasvie.getObject());
		AlertDialog d = (AlertDialog) AppRun.dialog("درخواست تسویه حساب");
		EditText name = (EditText) p._nameedit.getObject(), bank = (EditText) p._bankedit.getObject();
		CheckBox check = (CheckBox) p._agreecheck.getObject();
		// The warning for a forbidden character is answered ahead of time; a name with a quote is
		// then cleared.
		AppRun.answer("کاراکتر غیر مجاز", BUTTON_POSITIVE);
		name.setText("Ali'");
		assertEquals("", name.getText().toString());
		name.setText("Ali Rezaei");
		((EditText) p._phoneedit.getObject()).setText("09120000000");
		((EditText) p._cardedit.getObject()).setText("6037990000000000");
		// The agreement box stays disabled until the bank field is filled as well.
		assertFalse(check.isEnabled());
		bank.setText("Melli");
		assertTrue(check.isEnabled());
		// The dialog's confirm button is enabled only once the box is checked.
		assertFalse(d.getButton(BUTTON_POSITIVE).isEnabled());
		check.performClick();
		assertTrue(d.getButton(BUTTON_POSITIVE).isEnabled());

		// Captures the text of the dialog that shows the request number.
		String[] shown = AppRun.answerWhenShown("شماره ثبت", BUTTON_POSITIVE);
		d.getButton(BUTTON_POSITIVE).performClick();
		AppRun.until("the request id", () -> shown[0] != null);
		// The tasvie row holds the entered details and the whole balance of 15000.
		JSONObject t = row("select * from tasvie where userID = '" + device + "'");
		assertEquals("Ali Rezaei|09120000000|6037990000000000|Melli|15000", t.getString("name") + "|" + t.getString("phone") + "|"
				+ t.getString("card") + "|" + t.getString("bank") + "|" + t.getString("mablagh"));
		// The dialog shows the row's id, followed by a line break.
		assertTrue(shown[0], shown[0].contains("شماره ثبت = " + t.getString("id") + "\n"));
		// The whole balance is paid out, so it shows 0.
		assertEquals(BALANCE + "0 تومان", p._lblmogodi.getText());
	}

	@Test
	public void helpShowsItsTextAndBackCloses() throws Exception {
		page_eshtrakrayegan r = open(0, 0, 0);
		// The help button is found by its tag.
		AppRun.tap(r.getWindow().getDecorView().findViewWithTag("help"));
		assertNotNull(AppRun.dialog(firstLine("h_12.txt")));
		// The glyph button in the page's bar closes the page.
		AppRun.tap(AppRun.withText(r.getWindow().getDecorView(), "\uf061"));
		assertTrue(r.isFinishing());
		r = again();
		// The back key closes it too.
		r.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRun.settle(20);
		assertTrue(r.isFinishing());
	}
}
