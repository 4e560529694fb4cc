package jp.co.prirevia.util.notification;

/** The app's notifications; each type has its own notification id. */
public final class JoinNotification {
    private JoinNotification() {
    }

    public enum Type {
        CHAT_MESSAGE, CHAT_MESSAGE_SUMMARY, GROUP_INVITATION, INCOMING_CALL, IN_CALL, MISSED_CALL, CLINICAL_CASES, TRACKER,
        GENERAL;

        public int getId() {
            return ordinal() + 1;
        }
    }
}
