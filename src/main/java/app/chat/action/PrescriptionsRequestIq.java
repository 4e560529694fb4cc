package app.chat.action;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetPrescriptionsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class PrescriptionsRequestIq extends BaseGroup {
    public String mDocumentUniqueId;
    public String mPatientId;
    public String mRepositoryUniqueId;
    public String mServiceStartTime;
    public String mShareId;
    public String mTenantId;

    public PrescriptionsRequestIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
