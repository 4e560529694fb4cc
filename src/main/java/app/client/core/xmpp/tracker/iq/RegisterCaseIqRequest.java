package app.client.core.xmpp.tracker.iq;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; RegisterCaseIqRequest_jp_co_prirevia_xmpp_tracker_iq_IQ parses and writes it. */
public abstract class RegisterCaseIqRequest extends BaseGroup {
    public String mAge;
    public String mContact;
    public Long mEmCaseType;
    public String mGroupId;
    public String mNihss;
    public Long mOnSet;
    public String mPatientId;
    public Long mPatientType;
    public Long mSex;
    public String mTenantId;
    public String mTenantName;
    public String mWeight;

    public RegisterCaseIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
