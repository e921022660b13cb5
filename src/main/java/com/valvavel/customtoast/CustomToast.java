package com.valvavel.customtoast;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

@BA.Version(1.1f)
@BA.ShortName("CustomToast")
@BA.Author("ExampleAuthor")
public class CustomToast {

	private BA ba;
	
	public void Initialize(BA ba)
	{
		this.ba = ba;
	}
	
	/**
	 * (Show the Toast)
	 * @param obj CharSequence
	 * @param DurationObj int (long times 1000, so seconds x 1000 = ms) // example --> 5 seconds = 5 x 1000 = 5000ms
	 * @param ToastGravity int (Gravity.LEFT, Gravity.CENTER.....)
	 * @param XOffsetObj int
	 * @param YOffsetObj int
	 */
	public void Show(final CharSequence obj, final int DurationObj, final int ToastGravity, final int XOffsetObj, final int YOffsetObj)
	{
		Context Ct = BA.applicationContext.getApplicationContext();
		
		// Each show lasts LENGTH_SHORT, and the timer below repeats it. For DurationObj 5000 the
		// timer runs 4000 ms, showing about once a second plus once at the end. At 1000 or less
		// the timer finishes at once, so the toast shows a single time.
		final Toast Txt = Toast.makeText(Ct, obj,  Toast.LENGTH_SHORT);
		Txt.setGravity(ToastGravity, XOffsetObj, YOffsetObj);
		
		// Re-show the short toast every second to keep it visible for the requested duration
		new CountDownTimer(DurationObj - 1000, 1000)
		{
			public void onTick(long millisUntilFinished) 
			{
				Txt.show();
			}

			public void onFinish() 
			{
				Txt.show();
			}
		}.start();	
	}
	
	/**
	 * (Show the Toast with bitamp)
	 * @param obj CharSequence
	 * @param DurationObj int (long times 1000, so seconds x 1000 = ms) // example --> 5 seconds = 5 x 1000 = 5000ms
	 * @param ToastGravity int (Gravity.LEFT, Gravity.CENTER.....)
	 * @param XOffsetObj int
	 * @param YOffsetObj int
	 */
	public void ShowBitmap(final CharSequence obj, final int DurationObj, final int ToastGravity, final int XOffsetObj, final int YOffsetObj, Bitmap bm)
	{
		Context Ct = BA.applicationContext.getApplicationContext();
		
		final Toast Txt = Toast.makeText(Ct, obj,  Toast.LENGTH_SHORT);
		Txt.setGravity(ToastGravity, XOffsetObj, YOffsetObj);
		
        // The cast assumes the default toast view is a LinearLayout. Index 0 places the image
        // before the message text.
        LinearLayout layout = (LinearLayout) Txt.getView();
        // From API 30 a text toast has no view (null here): build the text row for the image.
        if (layout == null) {
        	layout = new LinearLayout(Ct);
        	TextView text = new TextView(Ct);
        	text.setText(obj);
        	layout.addView(text);
        	Txt.setView(layout);
        }
        ImageView image = new ImageView(Ct);
        image.setImageBitmap(bm);
        layout.addView(image, 0);
		
		// This is the same re-show timer as Show(), with the same DurationObj - 1000 span.
		new CountDownTimer(DurationObj - 1000, 1000)
		{
			public void onTick(long millisUntilFinished) 
			{
				Txt.show();
			}

			public void onFinish() 
			{
				Txt.show();
			}
		}.start();	
	}
}
