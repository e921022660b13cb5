package sydedor.org.datetimelibrary;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.ULocale;

/**
 * Gregorian to Iranian (Persian, solar hijri) date; android.icu's Persian calendar does the
 * arithmetic. For example 2018-03-21 gives 1397/1/1.
 */
public class Main {
	private final Calendar persian = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

	/** Today, by the same clock as the rest of the app (DateTime.Now). */
	public Main() {
		persian.setTimeInMillis(System.currentTimeMillis());
	}

	/** A Gregorian date, month 1-12. Out-of-range parts roll over (day 0 is the previous month's last day). */
	public Main(int year, int month, int day) {
		persian.setTime(new GregorianCalendar(year, month - 1, day).getTime());
	}

	public int getIranianYear() {
		return persian.get(Calendar.YEAR);
	}

	public int getIranianMonth() {
		return persian.get(Calendar.MONTH) + 1;
	}

	public int getIranianDay() {
		return persian.get(Calendar.DAY_OF_MONTH);
	}
}
