package exam;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetLabTestsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class XcaRetrieveRequestBase extends BaseGroup {
    public String mDocumentUniqueId;
    public String mPatientId;
    public String mRepositoryUniqueId;
    public String mServiceStartTime;
    public String mShareId;
    public String mTenantId;

    public XcaRetrieveRequestBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
