package app.chat.action;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; SearchPatientsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class IqRequestBase extends BaseGroup {
    public String mFamilyName;
    public String mGivenName;
    public String mPatientId;
    public String mTenantId;

    public IqRequestBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
