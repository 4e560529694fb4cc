package exam;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; SearchMedicalRecordsIqRequest_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class ExamQueryRequestElement extends BaseGroup {
    public java.lang.String mPatientId;
    public java.lang.String mServiceStartTimeFrom;
    public java.lang.String mServiceStartTimeTo;
    public java.lang.String mTenantId;
    public java.lang.String mType;

    public ExamQueryRequestElement(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
