// Stand-in for the CustomNotification library: a notification through NotificationManager. The texts, colours
// and sizes set per view name ("title", "text") become the styled content title and content text.
package barkernetdesign.customnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import anywheresoftware.b4a.BA;
import java.util.HashMap;

public class CustomNotification {
    private static final String CHANNEL = "custom_notification";
    private final HashMap<String, String> texts = new HashMap<>();
    private final HashMap<String, Integer> colors = new HashMap<>(), sizes = new HashMap<>();
    private int number, icon;
    private String ticker;
    private boolean autoCancel;

    public void Initialize(int id) { }
    public void setNumber(int n) { number = n; }
    public void setTickerText(String text) { ticker = text; }
    public void setAutoCancel(boolean value) { autoCancel = value; }

    public void setIcon(BA ba, String drawableName) {
        icon = ba.context.getResources().getIdentifier(drawableName, "drawable", ba.context.getPackageName());
    }

    public void SetText(BA ba, String viewName, String text) { texts.put(viewName, text); }
    public void SetTextColor(BA ba, String viewName, int color) { colors.put(viewName, color); }
    public void SetTextSize(BA ba, String viewName, int sizeSp) { sizes.put(viewName, sizeSp); }

    private CharSequence styled(String view) {
        SpannableString s = new SpannableString(texts.getOrDefault(view, ""));
        if (colors.containsKey(view)) s.setSpan(new ForegroundColorSpan(colors.get(view)), 0, s.length(), 0);
        if (sizes.containsKey(view)) s.setSpan(new AbsoluteSizeSpan(sizes.get(view), true), 0, s.length(), 0);
        return s;
    }

    public void Notify(BA ba, int id) {
        NotificationManager nm = (NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(ba.context, CHANNEL);
        } else {
            b = new Notification.Builder(ba.context);
        }
        b.setSmallIcon(icon).setNumber(number).setTicker(ticker).setAutoCancel(autoCancel)
                .setContentTitle(styled("title")).setContentText(styled("text"));
        nm.notify(id, b.build());
    }
}
