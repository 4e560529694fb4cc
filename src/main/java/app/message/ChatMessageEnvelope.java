package app.message;

import androidx.annotation.NonNull;

import chat.ChatSession;

/**
 * Envelope that pairs a {@link ChatSession} address with a {@link MessageContent} payload.
 */
@SuppressWarnings({"unused"})
public final class ChatMessageEnvelope {
    // Both fields are final, so an envelope always keeps the session and payload it was built
    // with.
    @NonNull public final ChatSession address;
    @NonNull public final MessageContent payload;

    public ChatMessageEnvelope(@NonNull ChatSession address, @NonNull MessageContent payload) {
        this.address = address;
        this.payload = payload;
    }

}
