/*
 * Checks DateTimeLibrary's conversions: Gregorian to Persian dates, time-ago phrases, numbers in
 * Persian words, and grouped prices.
 */
package sydedor.org.datetimelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateTimeLibraryTest {
	private final DateTimeLibrary lib = new DateTimeLibrary();

	@Test
	public void persianDateOfAGregorianDateAndOfToday() {
		// March 21, 2018 is Nowruz, the first day of the Persian year 1397.
		assertEquals("1397/1/1", lib.GetPersianDate(2018, 3, 21, "/"));
		String[] today = lib.GetPersianDate(0, 0, 0, "-").split("-");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int persianYear = Integer.parseInt(today[0]);
		// Zero arguments give today. The Persian year is 621 behind the Gregorian one before
		// Nowruz and 622 behind after it.
		assertTrue(persianYear == year - 621 || persianYear == year - 622);
		assertEquals(3, today.length);
	}

	@Test
	public void timeAgoBands() {
		// Making a BA sets BA.applicationContext and BA.packageName, which GetTimeAgo is given
		// along with ba.
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "melriria.hamrahpay.madeh.app", "t");
		long now = System.currentTimeMillis(), minute = 60_000, day = 24 * 60 * minute;
		assertEquals("لحظاتی پیش", lib.GetTimeAgo(now, ba));
		assertEquals("10 دقیقه پیش", lib.GetTimeAgo(now - 10 * minute, ba));
		// Thirty hours already counts as one day ago. The cases below show 100 days as 3 months
		// and 3 × 365 days as 3 years.
		assertEquals("یک روز پیش", lib.GetTimeAgo(now - 30 * 60 * minute, ba));
		assertEquals("3 ماه پیش", lib.GetTimeAgo(now - 100 * day, ba));
		assertEquals("3 سال پیش", lib.GetTimeAgo(now - 3 * 365 * day, ba));
	}

	@Test
	public void numberInPersianWords() {
		assertEquals("یک هزار و دویست و سی و چهار", lib.Number2Word(1234));
	}

	@Test
	public void priceWithGrouping() {
		// The integer part is grouped in thousands and three decimals are kept.
		assertEquals("1,234,567.891", lib.FormatPrice(1234567.8912));
	}
}
