package app.chat.xmpp.packet.group.iq;

import base.BaseGroup;
import messenger.xmpp.packet.model.group.iq.GroupElements;

/** Model of an IQ of the app's own XMPP services; CreateGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class CreateGroupIqRequest extends BaseGroup {
    public GroupElements.ElementBase mInvitedUsers;
    public String mName;

    public CreateGroupIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
