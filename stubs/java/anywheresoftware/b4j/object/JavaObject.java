// Stand-in for the B4A runtime class anywheresoftware.b4j.object.JavaObject: reflective calls on an object.
package anywheresoftware.b4j.object;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {

	/** The module's current activity (else the application context). */
	public JavaObject InitializeContext(BA ba) {
		Activity a = ba.currentActivity();
		setObject(a != null ? a : BA.applicationContext);
		return this;
	}

	/** Calls the public method with that name and number of arguments (null = none). */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : getObject().getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == a.length)
				return m.invoke(getObject(), a);
		throw new NoSuchMethodException(name);
	}
}
