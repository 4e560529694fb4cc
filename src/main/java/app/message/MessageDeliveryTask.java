/*
 * Runs as a BackgroundTask that hands one message, its chat session and a text string to a
 * MessageHandler in a single onMessage call.
 */
package app.message;

import androidx.annotation.NonNull;

import app.task2.BackgroundTask;
import app.task2.TaskProgress;

import chat.ChatSession;

/**
 * Immutable task responsible for giving a single message to the
 * {@link MessageHandler}.
 */
public final class MessageDeliveryTask implements BackgroundTask {

    @NonNull
    public final MessageHandler handler;
    @NonNull
    public final ChatSession address;
    @NonNull
    public final MessageContent message;
    @NonNull
    public final String text;

    public MessageDeliveryTask(@NonNull MessageHandler handler,
                               @NonNull ChatSession address,
                               @NonNull MessageContent message,
                               @NonNull String text)
    {
        this.handler = handler;
        this.address = address;
        this.message = message;
        this.text = text;
    }

    @Override
    public void execute(@NonNull TaskProgress progress) {
        // The progress argument is ignored, and text becomes the traceId parameter of onMessage.
        handler.onMessage(address, message, text);
    }
}
