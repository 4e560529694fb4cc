package app.chat.xmpp.packet.group.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; CreateGroupIqResponse_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class CreateGroupIqResponse extends BaseGroup {
    public String mGroupJid;

    public CreateGroupIqResponse(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
