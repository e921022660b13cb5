/*
 * Wraps an ImageView so its background can be set from a Drawable or a Bitmap with a gravity, and
 * cleared by passing null to either method.
 */
package b4a.ultimatelistview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

@BA.Hide
public final class ImageViewWrapper2 extends ViewWrapper2<ImageView> {
	
	@SuppressWarnings("deprecation")
	public final void setBackgroundDrawable2(Drawable drawable, int gravity) {
		if(drawable == null)
			getObject().setBackgroundDrawable(null);
		else {
			// Only a BitmapDrawable takes the gravity; any other drawable is set as it is and the
			// gravity is ignored.
			if(drawable instanceof BitmapDrawable)
				((BitmapDrawable)drawable).setGravity(gravity);
			getObject().setBackgroundDrawable(drawable);
		}
	}
	public final void setBackgroundBitmap(Bitmap bmp, int gravity) {
		if(bmp == null)
			getObject().setBackgroundDrawable(null);
		else {
			BitmapDrawable drawable = new BitmapDrawable(BA.applicationContext.getResources(), bmp);
			drawable.setGravity(gravity);
			getObject().setBackgroundDrawable(drawable);
		}
	}
	
	
}
