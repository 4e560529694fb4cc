package client.app.base.xmpp.group.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetGroupIqRequest_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class GroupInfoQueryIq extends BaseGroup {


    public GroupInfoQueryIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
