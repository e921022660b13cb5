// Stands in for the b4a.example library class vahid_mysql: posts SQL to the server's web gateway and raises the rows.
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

/** Each query is POSTed (form field query) on a worker thread; the answer, a JSON array of row objects,
 *  comes back (CallSubDelayed posts to the UI thread) as <ev>_JsunData(List of Maps with string values, tag), or
 *  <ev>_Error(HTTP code or -1, 0) when the request fails. */
public class vahid_mysql extends B4AClass.ImplB4AClass {
    private static final ExecutorService _worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "vahid_mysql");
        t.setDaemon(true);
        return t;
    });
    private Object _callback;
    private String _eventname = "";
    private String _url;

    /** An empty address (the app's hidden one) means the gateway's SQL endpoint. */
    public String _initialize(BA _ba, Object _callbackmodule, String _eventname, String _serverurl) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_mysql");
        _callback = _callbackmodule;
        this._eventname = _eventname;
        _url = _serverurl == null || _serverurl.isEmpty()
                ? System.getProperty("stubs.server", "http://127.0.0.1:8088") + "/sql"
                : BA.serverUrl(_serverurl);
        return "";
    }

    public String _loadfromtable(String _sql, String _tag) { return _send(_sql, _tag); }
    public String _runquery(String _sql, String _tag) { return _send(_sql, _tag); }
    public String _executequery(String _sql, String _tag) { return _send(_sql, _tag); }
    /** Its answer is not read: no JsunData follows. */
    public String _runupdate(String _sql) { return _send(_sql, null); }

    private String _send(String _sql, String _tag) {
        _worker.execute(() -> {
            int code = -1;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(_url).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(("query=" + URLEncoder.encode(_sql, "UTF-8")).getBytes(StandardCharsets.UTF_8));
                }
                code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + code);
                String body;
                try (InputStream in = c.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                }
                JSONArray rows = new JSONArray(body.isEmpty() ? "[]" : body);
                List list = new List();
                list.Initialize();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    Map m = new Map();
                    m.Initialize();
                    for (Iterator<String> k = row.keys(); k.hasNext(); ) {
                        String key = k.next();
                        m.Put(key, row.isNull(key) ? null : String.valueOf(row.get(key)));
                    }
                    list.Add(m.getObject());
                }
                if (_tag != null) Common.CallSubDelayed3(ba, _callback, _eventname + "_JsunData", list, _tag);
            } catch (Exception e) {
                BA.LogInfo("vahid_mysql: " + e);
                Common.CallSubDelayed3(ba, _callback, _eventname + "_Error", code, 0);
            }
        });
        return "";
    }
}
