/*
 * Wraps the group update_avatar extension of an incoming Message as a payload with an empty body,
 * no stream, and fixed name and type strings. getExtension hands back the extension found in the
 * constructor, which is null when the message lacks it; the constructor throws ClassCastException
 * if the extension is not a GroupItemBase.
 */
package message.payload;

import group.GroupItemBase;

import java.io.InputStream;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

public final class AvatarUpdatePayload implements ExtensionPayload {
    public GroupItemBase avatarExtension;

    public AvatarUpdatePayload(Message message) {
        this.avatarExtension = (GroupItemBase) message.getExtension("update_avatar", "xmpp:join:group");
    }

    @Override
    public final InputStream openStream() {
        return null;
    }

    @Override
    public final String getBody() {
        return "";
    }

    @Override
    public final String getName() {
        return "update_avatar";
    }

    @Override
    public final ExtensionElement getExtension() {
        return this.avatarExtension;
    }

    @Override
    public final String getType() {
        return "application/group_update_avatar";
    }
}
