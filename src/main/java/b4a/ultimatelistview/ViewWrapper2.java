package b4a.ultimatelistview;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Base of this library's view wrappers: holds the wrapped view. */
@BA.Hide
public class ViewWrapper2<T extends View> extends AbsObjectWrapper<T> {
}
