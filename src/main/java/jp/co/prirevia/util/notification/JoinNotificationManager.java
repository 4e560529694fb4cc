/*
 * Posts and removes the app's notifications and sets up their channels. On Android O and later the
 * constructor registers every configured channel plus the fallback with the system, so channels
 * exist before anything is built. build picks a type's channel by scanning the configured list,
 * and show posts under the notification's id only while notifications are enabled for the app,
 * logging a skipped post when a logger was given. With the public constructor there are no
 * configured channels, so every type goes to the "general" fallback channel.
 */
package jp.co.prirevia.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

/**
 * Shows and removes the app's notifications through Android's NotificationManager. The channels are
 * created once, when the manager is made; each notification type is posted on the channel that lists
 * it, or on the fallback channel. {@link #instance} is set once at the application's start.
 */
public final class JoinNotificationManager {
    public static JoinNotificationManager instance;

    private static final String FALLBACK_CHANNEL_ID = "general";

    public final Context context;
    private final List<ChannelConfig> channels;
    private final ChannelConfig fallback;
    private final Logger logger;

    public JoinNotificationManager(Context context) {
        // No channels, no fallback and no logger: every type maps to the default fallback, and
        // skipped posts are not logged.
        this(context, Collections.<ChannelConfig>emptyList(), null, null);
    }

    private JoinNotificationManager(Context context, List<ChannelConfig> channels, ChannelConfig fallback, Logger logger) {
        // The application context lets the manager, which can live on in the static instance,
        // avoid holding on to the activity or service that was passed in.
        this.context = context.getApplicationContext();
        // Copied, so later changes to the caller's list do not change channel lookup.
        this.channels = new ArrayList<>(channels);
        // The default fallback has id and name "general", an empty description and default
        // importance, and lists no types; it is only reached when no configured channel lists a
        // type.
        this.fallback = fallback != null ? fallback
                : new ChannelConfig(FALLBACK_CHANNEL_ID, FALLBACK_CHANNEL_ID, "", NotificationManager.IMPORTANCE_DEFAULT,
                Collections.<JoinNotification.Type>emptyList());
        this.logger = logger;
        createChannels();
    }

    public static JoinNotificationManager create(Context context, List<ChannelConfig> channels, ChannelConfig fallback, Logger logger) {
        return new JoinNotificationManager(context, channels, fallback, logger);
    }

    private void createChannels() {
        // The channel API exists only from Android O; on older versions nothing is registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<ChannelConfig> all = new ArrayList<>(channels);
        // ChannelConfig does not override equals, so this checks identity: the fallback is added
        // unless that same object is already in the list.
        if (!all.contains(fallback)) {
            all.add(fallback);
        }
        for (ChannelConfig config : all) {
            NotificationChannel channel = new NotificationChannel(config.id, config.name, config.importance);
            channel.setDescription(config.description);
            system.createNotificationChannel(channel);
        }
    }

    /** The channel that lists the type, else the fallback channel. */
    public ChannelConfig channelFor(JoinNotification.Type type) {
        // The first channel that lists the type wins, so a type listed on two channels always goes
        // to the earlier one; a type listed on none, such as MISSED_CALL here, goes to the
        // fallback.
        for (ChannelConfig config : channels) {
            if (config.types.contains(type)) {
                return config;
            }
        }
        return fallback;
    }

    public JoinNotification build(JoinNotification.Type type, JoinNotification.Group group) {
        // The channel id is fixed on the builder here; the JoinNotification constructor then sets
        // the id from the type and the group key on the builder.
        return new JoinNotification(type, group, new NotificationCompat.Builder(context, channelFor(type).id));
    }

    public JoinNotification buildNotification(JoinNotification.Type type, JoinNotification.Group group) {
        return build(type, group);
    }

    public JoinNotification createNotification(JoinNotification.Type type, JoinNotification.Group group) {
        return build(type, group);
    }

    public void show(JoinNotification notification) {
        // Only the app-wide switch is checked; a channel the user blocked is not looked at here.
        if (!areNotificationsEnabled()) {
            if (logger != null) {
                logger.info("Notifications are disabled - not showing notification " + notification.id);
            }
            return;
        }
        // Posting again under the same id replaces the earlier notification; for example an
        // INCOMING_CALL notification uses id 4 (ordinal 3 plus 1) unless a handler set its own id.
        NotificationManagerCompat.from(context).notify(notification.id, notification.builder.build());
    }

    public void cancel(int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }

    public void cancelNotification(int id) {
        cancel(id);
    }

    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Notifications can be posted: they are enabled for the app and the fallback channel is not blocked. */
    public boolean isChannelReady() {
        if (!areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = system.getNotificationChannel(fallback.id);
        // A channel that was never created gives null and so false; IMPORTANCE_NONE means the user
        // blocked it. Only the fallback channel is checked, not the channels of particular types.
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public Uri getDefaultNotificationSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
}
