package jp.co.prirevia.util.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Shows and removes the app's notifications; instance is set once at the application's start. */
public final class JoinNotificationManager {
    public static JoinNotificationManager instance;

    public final Context context;

    public JoinNotificationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void cancel(int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }
}
