package app.message;

import androidx.annotation.NonNull;

import java.util.Set;

import chat.ChatSession;

/**
 * Callback interface for chat message events.
 */
@SuppressWarnings({"unused"})
public interface MessageHandler {

    /** Delivers a single message of the session. */
    void onMessage(@NonNull ChatSession session,
                   @NonNull MessageContent message,
                   @NonNull String traceId);

    /** Delivers a set of messages of the session. */
    void onMessagesBatch(@NonNull ChatSession session,
                         @NonNull Set<MessageContent> messages);

}
