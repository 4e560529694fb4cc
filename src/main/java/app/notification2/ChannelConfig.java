package app.notification2;

import android.content.Context;

import app.task2.BackgroundTaskRunner;

public final class ChannelConfig {

    public final Listener listener;
    public final Context context;
    public final String topic;

    public ChannelConfig(
            Context context,
            String topic,
            BackgroundTaskRunner taskRunner,
            Listener listener
    ) {
        this.listener = listener;
        // Keeps the application context, not the passed one, so a short-lived caller context is
        // not retained.
        this.context = context.getApplicationContext();
        this.topic = topic;
    }

    public interface Listener {

    }

}
