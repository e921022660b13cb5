// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.constants.TypefaceWrapper: fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.util.HashMap;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	private static final HashMap<String, Typeface> cache = new HashMap<>();

	/** The asset font (name ignoring case); the default typeface when no asset holds it. */
	public static Typeface LoadFromAssets(String name) {
		Typeface t = cache.get(name);
		if (t != null)
			return t;
		try {
			t = name.isEmpty() ? Typeface.DEFAULT : Typeface.createFromAsset(BA.applicationContext.getAssets(), File.assetName(name));
		} catch (RuntimeException e) {
			t = Typeface.DEFAULT;
		}
		cache.put(name, t);
		return t;
	}

	public static Typeface getFONTAWESOME() {
		return LoadFromAssets("fontawesome-webfont.ttf");
	}
}
