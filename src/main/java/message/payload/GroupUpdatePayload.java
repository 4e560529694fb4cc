/*
 * Reads the group update extension from an incoming message and exposes the group name it carries
 * as the body. getName and getType return fixed strings, and getExtension returns the extension as
 * read.
 */
package message.payload;

import java.io.InputStream;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;

import group.GroupInfoBase;

public final class GroupUpdatePayload implements ExtensionPayload {
    public GroupInfoBase groupUpdateExtension;
    public final String groupName;

    public GroupUpdatePayload(Message message) {
        // Looked up as element update in namespace xmpp:join:group. The group name is read once
        // here, so getBody returns the value seen at construction.
        groupUpdateExtension = (GroupInfoBase) message.getExtension("update", "xmpp:join:group");
        groupName = groupUpdateExtension.getGroupName();
    }

    @Override
    public InputStream openStream() {
        return null;
    }

    @Override
    public String getBody() {
        return groupName;
    }

    @Override
    public String getName() {
        return "update";
    }

    @Override
    public ExtensionElement getExtension() {
        return groupUpdateExtension;
    }

    @Override
    public String getType() {
        return "application/group_update";
    }
}
