package client.app.base.xmpp.group.iq;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;
import jp.co.messenger.xmpp.group.element.InvitationBase;

/** Model of an IQ of the app's own XMPP services; GetGroupInvitationsIqResponse_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class InvitationListIq extends BaseGroup {
    public List<InvitationBase> mInvitaions = new ArrayList<>();

    public InvitationListIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
