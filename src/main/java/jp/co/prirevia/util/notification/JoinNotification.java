package jp.co.prirevia.util.notification;

import androidx.core.app.NotificationCompat;

/**
 * One of the app's notifications: its type (which decides the channel), its group (notifications of
 * one group are bundled under one summary) and the builder the handlers fill in. Built by
 * {@link JoinNotificationManager#build}, posted by {@link JoinNotificationManager#show}.
 */
public final class JoinNotification {

    public enum Type {
        CHAT_MESSAGE, CHAT_MESSAGE_SUMMARY, GROUP_INVITATION, INCOMING_CALL, IN_CALL, MISSED_CALL, CLINICAL_CASES, TRACKER,
        GENERAL;

        public int getId() {
            return ordinal() + 1;
        }
    }

    /** Bundles of notifications; the id is the id of the group's summary notification. */
    public enum Group {
        /** chat messages */
        A("jp.co.prirevia.join.group.messages", 1001),
        /** clinical case messages */
        B("jp.co.prirevia.join.group.cases", 1002),
        /** calls */
        C("jp.co.prirevia.join.group.calls", 1003),
        /** group invitations */
        D("jp.co.prirevia.join.group.invitations", 1004),
        /** removals from a group */
        E("jp.co.prirevia.join.group.kicks", 1005),
        /** invitations accepted or declined from the notification */
        INVITATION("jp.co.prirevia.join.group.invitation", 1006);

        public final String key;
        public final int id;

        Group(String key, int id) {
            this.key = key;
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public int getId() {
            return id;
        }
    }

    public final Type type;
    public final Group group;
    public final NotificationCompat.Builder builder;
    /** The id the notification is posted under; the type's id until a handler sets its own. */
    public int id;
    public String contentTitle;

    JoinNotification(Type type, Group group, NotificationCompat.Builder builder) {
        this.type = type;
        this.group = group;
        this.builder = builder;
        this.id = type.getId();
        if (group != null) {
            builder.setGroup(group.key);
        }
    }

    public int id() {
        return id;
    }

    public int getNotificationId() {
        return id;
    }

    public void setNotificationId(int id) {
        this.id = id;
    }

    /** The id of the summary of this notification's group. */
    public int summaryId() {
        return group != null ? group.id : type.getId();
    }

    public int getSummaryId() {
        return summaryId();
    }
}
