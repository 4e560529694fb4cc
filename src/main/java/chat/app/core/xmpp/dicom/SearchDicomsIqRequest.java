package chat.app.core.xmpp.dicom;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; SearchDicomsIqRequest_jp_co_prirevia_xmpp_dicom_IQ parses and writes it. */
public abstract class SearchDicomsIqRequest extends BaseGroup {
    public String mAccession;
    public String mModality;
    public String mPage;
    public String mPatientId;
    public String mPatientName;
    public String mPer;
    public String mStudyDate;
    public String mTenantId;

    public SearchDicomsIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
