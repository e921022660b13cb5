// Stand-in for B4A's HttpUtils2 HttpJob class: a GET on a worker thread (host rewritten by BA.serverUrl),
// then JobDone(job) is called on the target module on the UI thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Both timeouts are 30 s. Any exception clears _success, logs the error and leaves body as it was,
 * and _getstring decodes body as UTF-8.
 */
public class httpjob {
    public String _jobname = "";
    public boolean _success;
    private BA ba;
    private Object target;
    private byte[] body = new byte[0];

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        this.target = target;
        return "";
    }

    public String _download(String link) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(BA.serverUrl(link)).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                try (InputStream in = c.getInputStream()) {
                    body = in.readAllBytes();
                }
                _success = true;
            } catch (Exception e) {
                _success = false;
                BA.LogInfo("httpjob " + _jobname + ": " + e);
            }
            Common.CallSubDelayed2(ba, target, "JobDone", this);
        }).start();
        return "";
    }

    public String _getstring() { return new String(body, StandardCharsets.UTF_8); }

    public String _release() {
        body = new byte[0];
        return "";
    }
}
