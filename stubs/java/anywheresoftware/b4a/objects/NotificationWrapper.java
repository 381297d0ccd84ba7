// Stand-in for the Basic4Android core library class NotificationWrapper: a status-bar notification
// (channel, icon, title/body, PendingIntent opening an activity) through NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    static final String CHANNEL = "default";
    private Context ctx;
    private int icon;
    private String title = "", body = "";
    private PendingIntent content;
    private boolean autoCancel, vibrate = true, sound = true;

    public void Initialize() { ctx = BA.applicationContext; }
    public void setIcon(String name) {
        Context c = ctx();
        icon = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        if (icon == 0) icon = android.R.drawable.sym_def_app_icon;
    }
    /** activity: a module Class (X.getObject()) or an Intent; the tag goes into the extra "Notification_Tag". */
    public void SetInfo2(BA ba, String title, String body, String tag, Object activity) {
        if (ctx == null) ctx = ba.context.getApplicationContext();
        this.title = title; this.body = body;
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ctx, (Class<?>) activity);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (tag != null) i.putExtra("Notification_Tag", tag);
        content = PendingIntent.getActivity(ctx, tag == null ? 0 : tag.hashCode(), i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    public void setAutoCancel(boolean b) { autoCancel = b; }
    public void setVibrate(boolean b) { vibrate = b; }
    public void setSound(boolean b) { sound = b; }

    private Context ctx() { return ctx != null ? ctx : BA.applicationContext; }
    private NotificationManager nm() { return (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE); }

    public void Notify(int id) {
        NotificationManager nm = nm();
        if (nm.getNotificationChannel(CHANNEL) == null)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder b = new Notification.Builder(ctx(), CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(body).setAutoCancel(autoCancel)
                .setDefaults((vibrate ? Notification.DEFAULT_VIBRATE : 0) | (sound ? Notification.DEFAULT_SOUND : 0));
        if (content != null) b.setContentIntent(content);
        nm.notify(id, b.build());
    }
    public void Cancel(int id) { nm().cancel(id); }
}
