/*
 * Turns a millisecond timestamp into a relative-time string by measuring its distance from now and
 * picking a wording by range.
 */
package sydedor.org.datetimelibrary;

import android.content.Context;

import java.util.Date;

public class TimeAgo {
	  protected Context context;
	  public TimeAgo(Context context) {
	        this.context = context;
	    }

	    public String timeAgo(long timeAgo) {

	        // The absolute value taken next means a future timestamp gets the same wording as a
	        // past one at the same distance.
	        long timeDifference = new Date().getTime() - timeAgo;
	        // The long division runs before widening to double, so secondsAgo is whole seconds and
	        // every larger unit is derived from it.
	        double secondsAgo = Math.abs(timeDifference)/1000;
	        double minutesAgo = secondsAgo/60;
	        double hoursAgo = minutesAgo/60;
	        double daysAgo = hoursAgo/24;
	        double yearsAgo = daysAgo/365;
	        
	        String timeAgoSuffix = " \u067e\u06cc\u0634";
	        String time = null;
	        
	        // Bounds are checked in ascending order, so each branch applies only above the
	        // previous one; e.g. a 7,200,000 ms difference gives 7200 seconds, 120 minutes, 2
	        // hours and lands in the hours branch, yielding 2, the hours text and the suffix.
	        if( secondsAgo < 45 ) {
	        	time = "\u0644\u062d\u0638\u0627\u062a\u06cc";
	            time = time+timeAgoSuffix;
	        } else if( secondsAgo < 90 ) {
	        	time = "\u06cc\u06a9 \u062f\u0642\u06cc\u0642\u0647";
	            time = time+timeAgoSuffix;
	        } else if( minutesAgo < 45 ) {
	        	time = " \u062f\u0642\u06cc\u0642\u0647";
	            // Counted branches prepend the rounded number; their literal starts with a space
	            // to keep it apart from the number.
	            time = Math.round(minutesAgo)+time+timeAgoSuffix;
	        } else if( minutesAgo < 90 ) {
	        	time = "\u06cc\u06a9 \u0633\u0627\u0639\u062a";
	            time = time+timeAgoSuffix;
	        } else if( hoursAgo < 24 ) {
	        	time = " \u0633\u0627\u0639\u062a";
	            time = Math.round(hoursAgo)+time+timeAgoSuffix;
	        } else if( hoursAgo < 42 ) {
	        	time = "\u06cc\u06a9 \u0631\u0648\u0632";
	            time = time+timeAgoSuffix;
	        } else if( daysAgo < 30 ) {
	        	time = " \u0631\u0648\u0632";
	            time = Math.round(daysAgo)+time+timeAgoSuffix;
	        } else if( daysAgo < 45 ) {
	        	time = "\u06cc\u06a9 \u0645\u0627\u0647";
	            time = time+timeAgoSuffix;
	        } else if( daysAgo < 365 ) {
	        	time = " \u0645\u0627\u0647";
	            // Months are taken as 30 days, e.g. 100 days rounds to 3.
	            time = Math.round(daysAgo/30)+time+timeAgoSuffix;
	        } else if( yearsAgo < 1.5 ) {
	        	time = "\u06cc\u06a9 \u0633\u0627\u0644";
	            time = time+timeAgoSuffix;
	        } else {
	        	time = " \u0633\u0627\u0644";
	            time = Math.round(yearsAgo)+time+timeAgoSuffix;
	        }

	        return time;
	    }
}
