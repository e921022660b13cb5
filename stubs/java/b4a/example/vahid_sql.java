// Stands in for the b4a.example library class vahid_sql: a local SQLite file in DirInternal, values read as strings.
package b4a.example;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class vahid_sql extends B4AClass.ImplB4AClass {
    private SQLiteDatabase _db;

    /** Opens DirInternal/<file>, copying it from the assets first when it is not there yet. */
    public String _initialize(BA _ba, Object _callbackmodule, String _eventname, String _file) throws Exception {
        ba = new BA(_ba, this, null, "b4a.example.vahid_sql");
        if (!File.Exists(File.getDirInternal(), _file) && File.Exists(File.getDirAssets(), _file))
            File.Copy(File.getDirAssets(), _file, File.getDirInternal(), _file);
        _db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(File.getDirInternal(), _file), null);
        return "";
    }

    public String _execnonquery(String _sql) {
        _db.execSQL(_sql);
        return "";
    }
    public String _execute(String _sql) { return _execnonquery(_sql); }

    /** Rows as Maps (column name -> string value). */
    public List _selectmaps(String _sql) {
        List list = new List();
        list.Initialize();
        try (Cursor c = _db.rawQuery(_sql, null)) {
            while (c.moveToNext()) {
                Map m = new Map();
                m.Initialize();
                for (int i = 0; i < c.getColumnCount(); i++) m.Put(c.getColumnName(i), c.getString(i));
                list.Add(m.getObject());
            }
        }
        return list;
    }

    /** Rows as Object[] of string values, in column order. */
    public List _selectarrays(String _sql) {
        List list = new List();
        list.Initialize();
        try (Cursor c = _db.rawQuery(_sql, null)) {
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
                list.Add(row);
            }
        }
        return list;
    }
    public List _selectrows(String _sql) { return _selectarrays(_sql); }

    /** The id of the row this connection has just inserted (into _table). */
    public int SelectTable(String _table) {
        try (Cursor c = _db.rawQuery("select last_insert_rowid()", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
