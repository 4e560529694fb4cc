package chat.xmpp.packet.model.group.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetGroupsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class GroupsIqRequestBase extends BaseGroup {


    public GroupsIqRequestBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
