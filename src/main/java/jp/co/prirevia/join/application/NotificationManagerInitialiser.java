/*
 * Builds the app's notification manager. Each Channel constant becomes a ChannelConfig, with its
 * name and description strings resolved through the Context. The config whose id matches the OTHER
 * channel's id is picked out, and the full list plus that config go to
 * JoinNotificationManager.create together with the logger. Channel also records which notification
 * Types belong to each channel and each channel's importance value.
 */
package jp.co.prirevia.join.application;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import logging.Logger;

import jp.co.prirevia.join.R;
import jp.co.prirevia.util.notification.ChannelConfig;
import jp.co.prirevia.util.notification.JoinNotification.Type;
import jp.co.prirevia.util.notification.JoinNotificationManager;

@Singleton
public final class NotificationManagerInitialiser {
    public final Context context;
    public final Logger logger;

    @Inject
    public NotificationManagerInitialiser(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Example: the six constants give a six-entry list in declaration order, and the search stops
     * at the fifth entry, built from OTHER with id "general"; channelConfig stays null only if no
     * config's id field equals that id.
     */
    public final JoinNotificationManager buildNotificationManager() {
        // Sized to the number of constants, so the list never grows while it is being filled.
        ArrayList arrayList = new ArrayList(Channel.values().length);
        for (Channel channel : Channel.values()) {
            arrayList.add(channel.build(this.context));
        }
        ChannelConfig channelConfig = null;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ChannelConfig channelConfig2 = (ChannelConfig) it.next();
            // equals is called on the constant id, so a config with a null id is skipped rather
            // than throwing.
            if (Channel.idOf(Channel.OTHER).equals(channelConfig2.id)) {
                channelConfig = channelConfig2;
                break;
            }
        }
        return JoinNotificationManager.create(this.context, arrayList, channelConfig, this.logger);
    }

    public enum Channel {
        CALLS("calls", R.string.notification_channel_name_calls, R.string.notification_channel_description_calls, 5, Arrays.asList(new Type[]{Type.INCOMING_CALL, Type.IN_CALL, Type.MISSED_CALL})),
        CHAT_MESSAGES("messages", R.string.notification_channel_name_messages, R.string.notification_channel_description_messages, 5, Arrays.asList(new Type[]{Type.CHAT_MESSAGE})),
        INVITATIONS("invitations", R.string.notification_channel_name_invitations, R.string.notification_channel_description_invitations, 4, Collections.singletonList(Type.GROUP_INVITATION)),
        TIME_TRACKER("time_tracker", R.string.notification_channel_name_time_tracker, R.string.notification_channel_description_time_tracker, 4, Collections.singletonList(Type.TRACKER)),
        /**
         * CHAT_MESSAGE_SUMMARY belongs here while CHAT_MESSAGE belongs to CHAT_MESSAGES, so
         * message summaries go to a different channel from individual messages.
         */
        OTHER("general", R.string.notification_channel_name_general, R.string.notification_channel_description_general, 3, Arrays.asList(new Type[]{Type.GENERAL, Type.CHAT_MESSAGE_SUMMARY})),
        CLINICAL_CASES("clinical_cases", R.string.notification_channel_name_clinical_cases, R.string.notification_channel_description_clinical_cases, 4, Collections.singletonList(Type.CLINICAL_CASES));

        private final int mDescriptionResId;
        /**
         * OTHER's value here is the id that buildNotificationManager searches for; changing it
         * keeps the search consistent only because the search reads it through idOf.
         */
        private final String mId;
        private final int mImportance;
        private final int mNameResId;
        private final List<Type> mNotificationTypes;

        private Channel(String id, int nameResId, int descriptionResId, int importance, List<Type> notificationTypes) {
            this.mDescriptionResId = descriptionResId;
            this.mId = id;
            this.mImportance = importance;
            this.mNameResId = nameResId;
            this.mNotificationTypes = notificationTypes;
        }

        /**
         * Resolves the name and description resource ids through the given Context, so the strings
         * follow that Context's configuration.
         */
        public ChannelConfig build(Context context) {
            return new ChannelConfig(this.mId, context.getString(this.mNameResId), context.getString(this.mDescriptionResId), this.mImportance, this.mNotificationTypes);
        }

        /**
         * Static accessor for the private id, used by the outer class's search.
         */
        public static String idOf(Channel channel) {
            return channel.mId;
        }
    }
}
