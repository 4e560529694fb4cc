package tracker;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; UpdateCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ parses and writes it. */
public abstract class UpdateCaseIqRequest extends BaseGroup {
    public String mAge;
    public String mCaseId;
    public String mContact;
    public Long mEmCaseType;
    public String mGroupId;
    public String mHostGroupId;
    public String mNihss;
    public Long mOnSet;
    public String mPatientId;
    public Long mPatientType;
    public Long mSex;
    public String mTenantId;
    public String mTenantName;
    public String mWeight;

    public UpdateCaseIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
