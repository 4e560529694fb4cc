package client.app.base.xmpp.group.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetGroupInvitationsIqRequest_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class InvitationsQueryIq extends BaseGroup {


    public InvitationsQueryIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
