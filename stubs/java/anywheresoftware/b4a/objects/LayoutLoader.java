// Stand-in for the B4A designer-layout loader behind LoadLayout: res/layout/<name in lower case>.xml with tagged views.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

class LayoutLoader {

	/**
	 * Inflates the layout into parent (filling it) and lays it out at once. A view with android:tag="name" fills the
	 * module's field _name (lower case) and raises name_click etc.; a field whose type has _initialize(BA, Object, String)
	 * and a designer-create method is a custom view created on the tagged placeholder.
	 */
	static void load(String name, BA ba, ViewGroup parent) throws Exception {
		// B4A loads a designer .bal file from the assets and runs its designer script. Here an
		// Android XML layout resource is inflated and no script runs.
		int id = parent.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", BA.packageName);
		if (id == 0)
			throw new Resources.NotFoundException("layout " + name);
		View root = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
		parent.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		DisplayMetrics dm = parent.getResources().getDisplayMetrics();
		int w = size(parent.getLayoutParams() == null ? -1 : parent.getLayoutParams().width, parent.getWidth(), dm.widthPixels);
		int h = size(parent.getLayoutParams() == null ? -1 : parent.getLayoutParams().height, parent.getHeight(), dm.heightPixels);
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		ArrayList<View> tagged = new ArrayList<>();
		collect(root, tagged);
		Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.currentActivity();
		Object callback = ba.eventsTarget != null ? module : module.getClass();
		ArrayList<Object[]> custom = new ArrayList<>();
		for (View v : tagged) {
			String tag = (String) v.getTag();
			Field f = field(module, "_" + tag.toLowerCase(BA.cul));
			if (f != null && designerCreate(f.getType()) != null && method(f.getType(), "_initialize", BA.class, Object.class, String.class) != null) {
				custom.add(new Object[] {v, tag, f});
				continue;
			}
			// The tag serves both as field name and as event prefix here. In the B4A designer,
			// each view has its own event name property.
			ViewWrapper.wire(ba, v, tag.toLowerCase(BA.cul));
			if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
				@SuppressWarnings("unchecked")
				AbsObjectWrapper<Object> wrapper = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
				wrapper.setObject(v);
				f.set(module, wrapper);
			}
		}
		for (Object[] c : custom)
			createCustomView(ba, module, callback, (View) c[0], (String) c[1], (Field) c[2]);
	}

	private static int size(int lpSize, int laidOut, int screen) {
		return lpSize >= 0 ? lpSize : laidOut > 0 ? laidOut : screen;
	}

	private static void collect(View v, ArrayList<View> out) {
		if (v.getTag() instanceof String && !((String) v.getTag()).isEmpty())
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** _initialize(ba, module, tag), then _designercreateview / DesignerCreateView(base, lbl, props). */
	private static void createCustomView(BA ba, Object module, Object callback, View v, String tag, Field f) throws Exception {
		Class<?> type = f.getType();
		Object o = f.get(module);
		if (o == null) {
			o = type.getDeclaredConstructor().newInstance();
			f.set(module, o);
		}
		PanelWrapper base = new PanelWrapper();
		base.setObject((ViewGroup) v);
		LabelWrapper lbl = new LabelWrapper();
		lbl.setObject(new TextView(v.getContext()));
		try {
			type.getMethod("_initialize", BA.class, Object.class, String.class).invoke(o, ba, callback, tag);
			designerCreate(type).invoke(o, base, lbl, props(v));
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	/** The placeholder's contentDescription "key=value;key=value"; "true"/"false" become Booleans. */
	private static Map props(View v) {
		Map m = new Map();
		m.Initialize();
		CharSequence cd = v.getContentDescription();
		for (String kv : cd == null ? new String[0] : cd.toString().split(";")) {
			int i = kv.indexOf('=');
			if (i <= 0)
				continue;
			String value = kv.substring(i + 1).trim();
			m.Put(kv.substring(0, i).trim(), value.equals("true") || value.equals("false") ? (Object) Boolean.valueOf(value) : value);
		}
		return m;
	}

	/** A B4A class's _designercreateview or a library's DesignerCreateView. */
	private static Method designerCreate(Class<?> type) {
		Method m = method(type, "_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class);
		return m != null ? m : method(type, "DesignerCreateView", PanelWrapper.class, LabelWrapper.class, Map.class);
	}

	private static Field field(Object module, String name) {
		try {
			return module.getClass().getField(name);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	private static Method method(Class<?> type, String name, Class<?>... params) {
		try {
			return type.getMethod(name, params);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
