package app.chat.xmpp.packet.health;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; CreatePhrShareTokenIqRequest_jp_co_prirevia_xmpp_phr_IQ parses and writes it. */
public abstract class CreatePhrShareTokenIqRequest extends BaseGroup {
    public String mPatientId;
    public String mStudyInstanceUid;
    public String mTenantId;

    public CreatePhrShareTokenIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
