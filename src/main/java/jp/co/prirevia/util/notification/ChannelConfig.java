package jp.co.prirevia.util.notification;

import java.util.List;

/** A notification channel: its id, texts, importance and the notification types posted on it. */
public final class ChannelConfig {
    public final String id;
    public final String name;
    public final String description;
    public final int importance;
    public final List<JoinNotification.Type> types;

    public ChannelConfig(String id, String name, String description, int importance, List<JoinNotification.Type> types) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.importance = importance;
        this.types = types;
    }

    public String getId() {
        return id;
    }
}
