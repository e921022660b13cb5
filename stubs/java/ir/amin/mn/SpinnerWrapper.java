// Stand-in for the ir.amin.mn Spinner library (a spinner with a typeface) on android.widget.Spinner;
// picking another item raises <ev>_itemclick(position, value).
package ir.amin.mn;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends AbsObjectWrapper<Spinner> {
    private ArrayAdapter<String> adapter;
    private Typeface typeface;
    private int last;

    public void Initialize(BA ba, String eventName) {
        String ev = eventName.toLowerCase(BA.cul);
        Spinner sp = new Spinner(ba.context);
        adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return styled(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return styled(super.getDropDownView(position, convertView, parent));
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == last) return;
                last = position;
                ba.raiseEvent(sp, ev + "_itemclick", position, adapter.getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) { }
        });
        setObject(sp);
    }

    private View styled(View v) {
        if (typeface != null) ((TextView) v).setTypeface(typeface);
        return v;
    }

    public void Add(String item) { adapter.add(item); }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        adapter.notifyDataSetChanged();
    }
}
