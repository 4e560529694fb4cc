/*
 * Wraps the group accept extension of an incoming Message as a payload. Its body is the accepting
 * user's name, read once in the constructor, and it has fixed name and type strings and no stream.
 */
package message.payload;

import group.UserInfoBase;

import java.io.InputStream;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

public final class AcceptPayload implements ExtensionPayload {
    public UserInfoBase acceptExtension;
    public final String userName;

    public AcceptPayload(Message message) {
        // The message must carry this extension as a UserInfoBase; if getExtension returns null,
        // the next line throws NullPointerException.
        this.acceptExtension = (UserInfoBase) message.getExtension("accept", "xmpp:join:group");
        this.userName = this.acceptExtension.getUserName();
    }

    @Override
    public final InputStream openStream() {
        return null;
    }

    @Override
    public final String getBody() {
        return this.userName;
    }

    @Override
    public final String getName() {
        return "accept";
    }

    @Override
    public final ExtensionElement getExtension() {
        return this.acceptExtension;
    }

    @Override
    public final String getType() {
        return "application/group_accept";
    }
}
