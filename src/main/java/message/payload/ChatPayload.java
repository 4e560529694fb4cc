/*
 * Extracts the text of a chat Message once, trying several language variants of the body, and
 * serves it as a content item with a fixed chat type, no name and no stream.
 */
package message.payload;

import java.io.InputStream;
import java.util.Locale;
import java.util.Set;

import org.jivesoftware.smack.packet.Message;

public final class ChatPayload implements Content {
    public final String body;

    public ChatPayload(Message message) {
        String body = message.getBody();
        if (body == null) {
            // The fallback order is the default body, then the body tagged with the device
            // language in lower case (for a Japanese locale, "ja"), then getBody(null), then the
            // first of all bodies, and finally an empty string when the message has no bodies.
            body = message.getBody(Locale.getDefault().getLanguage().toLowerCase(Locale.US));
            if (body == null) {
                body = message.getBody(null);
                if (body == null) {
                    Set<Message.Body> bodies = message.getBodies();
                    body = bodies.isEmpty() ? ("") : bodies.iterator().next().getMessage();
                }
            }
        }

        this.body = body;
    }

    @Override
    public final InputStream openStream() {
        return null;
    }

    @Override
    public final String getBody() {
        return this.body;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final String getType() {
        return "application/x-chat";
    }
}
