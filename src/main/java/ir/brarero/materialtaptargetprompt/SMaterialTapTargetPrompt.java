/*
 * Wraps a MaterialTapTargetPrompt.Builder so B4A code can set up and show a tap-target prompt on
 * one view. Initialize creates the builder, the setters pass values straight to it, and ShowHint
 * attaches a hide listener that raises the caller's subs before showing the prompt.
 */
package ir.brarero.materialtaptargetprompt;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

@BA.ShortName("SMaterialTapTargetPrompt")
@BA.Author("Sample Author")
@BA.Version(1.0f)
public class SMaterialTapTargetPrompt {
	@BA.Hide
	BA ba;
	@BA.Hide
	String EventName;
	@BA.Hide
	MaterialTapTargetPrompt.Builder builder;
	
	public void Initialize(BA Ba , View v , String Event) {
		ba = Ba;
		// Lowercased so the sub names built from it in ShowHint are all lowercase, e.g. Event
		// "Tip" gives tip_onhide.
		EventName = Event.toLowerCase();
		// Ties the prompt to the shared process's current activity; every setter and ShowHint use
		// this builder, so Initialize must run first or they fail on a null builder.
		builder = new MaterialTapTargetPrompt.Builder(ba.sharedProcessBA.activityBA.get().activity)
				.setTarget(v);
	}
	public void setPrimaryText(String PrimaryText) {
		builder.setPrimaryText(PrimaryText);
	}
	public void setSecondaryText(String SecondaryText) {
		builder.setSecondaryText(SecondaryText);
	}
	public void SetAutoDismiss(boolean state) {
		builder.setAutoDismiss(state);
	}
	public void SetAutoFinish(boolean state) {
		builder.setAutoFinish(state);
	}
	public void SetFocalColor(int color) {
		builder.setFocalColour(color);
	}
	public void SetBackgroundColor(int color) {
		builder.setBackgroundColour(color);
	}
	public void SetFocalRadius(float Radius) {
		builder.setFocalRadius(Radius);
	}
	public void SetIcon(BitmapDrawable Drawable) {
		// Changes the caller's drawable itself, centering its bitmap within its bounds.
		Drawable.setGravity(Gravity.CENTER);
		builder.setIconDrawable(Drawable);
	}
	public void SetTextSeperation(float Seperation) {
		builder.setTextSeparation(Seperation);
	}
	public void SetPrimaryTextColor(int color) {
		builder.setPrimaryTextColour(color);
	}
	public void SetSecondaryTextColor(int color) {
		builder.setSecondaryTextColour(color);
	}
	public void SetMaxTextWidth(float MaxWidth) {
		builder.setMaxTextWidth(MaxWidth);
	}
	public void SetTypeface(TypefaceWrapper Font) {
		builder.SetTypeface(Font);
	}
	
	public void ShowHint() {
		// Set on each call, so a later ShowHint replaces the earlier listener; each event is
		// raised only if its sub exists.
		builder.setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
			@Override
			public void onHidePromptComplete() {
				if(ba.subExists(EventName+"_onhide")) 
					ba.raiseEvent(null, EventName+"_onhide");
			}
			@Override
			public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
				if(ba.subExists(EventName+"_promptclick")) 
					ba.raiseEvent(null, EventName+"_promptclick",tappedTarget);
			}
		});
		builder.show();
	}	
}
