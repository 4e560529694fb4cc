/*
 * Holds an application-scoped Context, a topic string and the Listener that receives a loaded
 * bitmap.
 */
package app.notification2;

import android.content.Context;
import android.graphics.Bitmap;

import app.task2.BackgroundTaskRunner;

public final class ChannelConfig {

    public final Listener<Bitmap> listener;
    public final Context context;
    public final String topic;

    public ChannelConfig(
            Context context,
            String topic,
            BackgroundTaskRunner taskRunner,
            Listener<Bitmap> listener
    ) {
        this.listener = listener;
        // Storing the application context keeps a shorter-lived context such as an Activity from
        // being held here. A null context throws at this line.
        this.context = context.getApplicationContext();
        this.topic = topic;
    }

    /** Receives the loaded bitmap, or null when it could not be loaded. */
    public interface Listener<T> {
        void result(T value);
    }

}
