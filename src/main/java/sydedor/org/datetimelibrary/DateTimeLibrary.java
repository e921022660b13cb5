/*
 * Exposes date, relative-time, number-to-words and price formatting helpers to B4A, each a thin
 * call into another class or the JDK.
 */
package sydedor.org.datetimelibrary;

import anywheresoftware.b4a.BA;

import java.text.NumberFormat;
import java.util.Locale;

@BA.ShortName("DateTimeLibrary")
@BA.Author("www.library-author.example")
@BA.Version(1f)
public class DateTimeLibrary {

	public String GetPersianDate(int Year, int Month, int Day, String Separator){
		
		// Only when all three are zero is the no-argument Main used; a partial zero such as 0,5,1
		// is passed on as given.
		Main mp;
		
		// all zero means the current date
		if (Year == 0 && Month == 0 && Day == 0)
			mp = new Main();
		else mp = new Main(Year, Month, Day);
		
		return "" + mp.getIranianYear() + Separator + mp.getIranianMonth() + Separator + mp.getIranianDay();
	}
	
	public String GetTimeAgo(long TimeStamp, BA ba){
		TimeAgo tm = new TimeAgo(ba.context);
		return tm.timeAgo(TimeStamp);
	}
	
	public String Number2Word(int Number){
		
		return NumberToWordsConverter.convert(Number);
	}
	
	public String FormatPrice(double Number){
		// Locale.US fixes comma grouping and a dot decimal, e.g. 1234567.5 becomes 1,234,567.5.
		return NumberFormat.getNumberInstance(Locale.US).format(Number);
	}
}
