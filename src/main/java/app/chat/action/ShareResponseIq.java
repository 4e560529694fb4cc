package app.chat.action;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetMedicalRecordShareIdentifierIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class ShareResponseIq extends BaseGroup {
    public String mShareId;

    public ShareResponseIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    public String getShareId() {
        return mShareId;
    }
}
