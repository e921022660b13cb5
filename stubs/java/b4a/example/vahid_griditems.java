// Stands in for the b4a.example library class vahid_griditems: splits a panel into card cells that the caller fills.
package b4a.example;

import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

public class vahid_griditems extends B4AClass.ImplB4AClass {
    private BA _parent;
    private Object _callback;
    private String _eventname = "";

    public String _initialize(BA _ba, Object _callbackmodule, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_griditems");
        _parent = _ba;
        _callback = _callbackmodule;
        this._eventname = _eventname;
        return "";
    }

    /** count cells in rows of columns, gap px apart, raised by elevation px with radius px corners. Each cell
     *  goes to <ev>_ItemPanel(cell, index) once this sub has returned; a tap raises <ev>_ItemClick(cell, index).
     *  In a horizontal scroll view the cells are square and the panel grows to hold them. */
    public String _gride_to_panel(PanelWrapper _panel, int _count, int _columns, int _gap, int _elevation, int _radius) {
        int rows = (_count + _columns - 1) / _columns;
        int h = (_panel.getHeight() - _gap * (rows + 1)) / Math.max(rows, 1);
        int w = (_panel.getWidth() - _gap * (_columns + 1)) / _columns;
        if (_panel.getObject().getParent() instanceof HorizontalScrollView) {
            w = h;
            _panel.setWidth(_gap + _columns * (w + _gap));
        }
        for (int i = 0; i < _count; i++) {
            PanelWrapper cell = new PanelWrapper();
            cell.Initialize(_parent, "");
            ColorDrawable back = new ColorDrawable();
            back.Initialize(Common.Colors.White, _radius);
            cell.setBackground(back.getObject());
            cell.setElevation(_elevation);
            _panel.AddView(cell.getObject(), _gap + (i % _columns) * (w + _gap), _gap + (i / _columns) * (h + _gap), w, h);
            final int index = i;
            cell.getObject().setOnClickListener(v -> Common.CallSubDelayed3(ba, _callback, _eventname + "_ItemClick", cell, index));
            Common.CallSubDelayed3(ba, _callback, _eventname + "_ItemPanel", cell, index);
        }
        return "";
    }
}
