// Stand-in for the ManamPDUltimate Persian date library: Gregorian to Persian (Jalali) dates on android.icu's Persian calendar.
package ir.anamsoftware.persiandateultimate;

import android.icu.util.Calendar;
import android.icu.util.ULocale;
import java.util.Locale;

public class ManamPDUltimate {
    private final Calendar today = persian(System.currentTimeMillis());

    private static Calendar persian(long millis) {
        Calendar c = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        c.setTimeInMillis(millis);
        return c;
    }

    private static String format(Calendar c) {
        return String.format(Locale.US, "%04d/%02d/%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getPersianYear() { return today.get(Calendar.YEAR); }
    public int getPersianMonth() { return today.get(Calendar.MONTH) + 1; }
    public int getPersianDay() { return today.get(Calendar.DAY_OF_MONTH); }
    public String getPersianShortDate() { return format(today); }

    /** gregorianDate as "yyyy/MM/dd". */
    public String GregorianToPersian(String gregorianDate) {
        String[] p = gregorianDate.trim().split("[/-]");
        java.util.GregorianCalendar g = new java.util.GregorianCalendar(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]), 12, 0);
        return format(persian(g.getTimeInMillis()));
    }
}
