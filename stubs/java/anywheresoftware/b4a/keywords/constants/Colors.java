// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.constants.Colors: color constants.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int White = Color.WHITE, Transparent = Color.TRANSPARENT, Yellow = Color.YELLOW, Gray = Color.GRAY,
			LightGray = Color.LTGRAY, DarkGray = Color.DKGRAY, Green = Color.GREEN;

	public static int RGB(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}
}
