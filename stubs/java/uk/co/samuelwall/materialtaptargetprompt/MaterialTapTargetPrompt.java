// Stand-in for uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt (published only as an
// AAR with another API): the 1.x-shaped Builder that SMaterialTapTargetPrompt calls, with its
// SetTypeface(TypefaceWrapper). show() lays a plain prompt over the activity (backdrop, focal circle
// with the icon on the target, the two texts) and reports a tap on the target or beside it.
package uk.co.samuelwall.materialtaptargetprompt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class MaterialTapTargetPrompt {

	public interface OnHidePromptListener {
		void onHidePrompt(MotionEvent event, boolean tappedTarget);
		void onHidePromptComplete();
	}

	public static class Builder {
		private final Activity activity;
		private View target;
		private String primaryText, secondaryText;
		private boolean autoDismiss = true, autoFinish = true;
		private int focalColour = Color.WHITE, backgroundColour = 0xF43F51B5;
		private int primaryTextColour = Color.WHITE, secondaryTextColour = 0xB3FFFFFF;
		private float focalRadius, textSeparation, maxTextWidth;
		private Drawable icon;
		private Typeface typeface;
		private OnHidePromptListener listener;

		public Builder(Activity activity) { this.activity = activity; }
		public Builder setTarget(View target) { this.target = target; return this; }
		public Builder setPrimaryText(String text) { primaryText = text; return this; }
		public Builder setSecondaryText(String text) { secondaryText = text; return this; }
		/** A tap beside the target hides the prompt. */
		public Builder setAutoDismiss(boolean autoDismiss) { this.autoDismiss = autoDismiss; return this; }
		/** A tap on the target hides the prompt. */
		public Builder setAutoFinish(boolean autoFinish) { this.autoFinish = autoFinish; return this; }
		public Builder setFocalColour(int colour) { focalColour = colour; return this; }
		public Builder setBackgroundColour(int colour) { backgroundColour = colour; return this; }
		/** 0 (default) means a circle just around the target. */
		public Builder setFocalRadius(float radius) { focalRadius = radius; return this; }
		public Builder setIconDrawable(Drawable drawable) { icon = drawable; return this; }
		public Builder setTextSeparation(float separation) { textSeparation = separation; return this; }
		public Builder setPrimaryTextColour(int colour) { primaryTextColour = colour; return this; }
		public Builder setSecondaryTextColour(int colour) { secondaryTextColour = colour; return this; }
		public Builder setMaxTextWidth(float width) { maxTextWidth = width; return this; }
		public Builder SetTypeface(TypefaceWrapper font) { typeface = font.getObject(); return this; }
		public Builder setOnHidePromptListener(OnHidePromptListener listener) { this.listener = listener; return this; }

		/**
		 * Every tap reports onHidePrompt(event, tappedTarget); the prompt then hides, with
		 * onHidePromptComplete, if autoFinish (on the target) or autoDismiss (beside it) is set.
		 */
		public void show() {
			final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
			Rect rect = new Rect();
			target.getGlobalVisibleRect(rect);
			final int cx = rect.centerX(), cy = rect.centerY();
			final int r = focalRadius > 0 ? (int) focalRadius : (int) Math.hypot(rect.width(), rect.height()) / 2;
			final FrameLayout prompt = new FrameLayout(activity);
			prompt.setBackgroundColor(backgroundColour);

			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(focalColour);
			ImageView focal = new ImageView(activity);
			focal.setBackground(circle);
			focal.setImageDrawable(icon);
			focal.setScaleType(ImageView.ScaleType.CENTER);
			FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(2 * r, 2 * r);
			fp.leftMargin = cx - r;
			fp.topMargin = cy - r;
			prompt.addView(focal, fp);

			// The texts go below the target, or above it when it is in the lower half.
			LinearLayout texts = new LinearLayout(activity);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.addView(text(primaryText, primaryTextColour, 20));
			LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			sp.topMargin = (int) textSeparation;
			texts.addView(text(secondaryText, secondaryTextColour, 16), sp);
			boolean below = cy < root.getHeight() / 2;
			FrameLayout.LayoutParams tp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, below ? Gravity.TOP : Gravity.BOTTOM);
			tp.leftMargin = tp.rightMargin = r / 2;
			if (below) tp.topMargin = cy + r; else tp.bottomMargin = root.getHeight() - cy + r;
			prompt.addView(texts, tp);

			prompt.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
					boolean tapped = Math.hypot(event.getX() - cx, event.getY() - cy) <= r;
					listener.onHidePrompt(event, tapped);
					if (tapped ? autoFinish : autoDismiss) {
						root.removeView(prompt);
						listener.onHidePromptComplete();
					}
					return true;
				}
			});
			root.addView(prompt, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		private TextView text(String s, int colour, float size) {
			TextView t = new TextView(activity);
			t.setText(s);
			t.setTextColor(colour);
			t.setTextSize(size);
			if (typeface != null) t.setTypeface(typeface);
			if (maxTextWidth > 0) t.setMaxWidth((int) maxTextWidth);
			return t;
		}
	}
}
