package chat.app.core.xmpp.group.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; RespondToGroupInvitationIqRequest_jp_co_prirevia_xmpp_group_iq_IQ parses and writes it. */
public abstract class RespondToGroupInvitationIqRequest extends BaseGroup {
    public String mAccept;

    public RespondToGroupInvitationIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
