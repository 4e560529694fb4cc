/*
 * Plain chat text payload with no extension. The body and toString both return the text, while the
 * name and the stream are null.
 */
package message.payload;

import java.io.InputStream;

public final class TextPayload implements Content {
    public final String chatMessage;

    public TextPayload(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    @Override
    public InputStream openStream() {
        return null;
    }

    @Override
    public String getBody() {
        return this.chatMessage;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getType() {
        return "application/x-chat";
    }

    @Override
    public String toString() {
        return chatMessage;
    }
}
