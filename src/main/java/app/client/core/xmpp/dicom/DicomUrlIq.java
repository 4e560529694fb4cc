package app.client.core.xmpp.dicom;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetDicomUrlIqRequest_jp_co_prirevia_xmpp_dicom_IQ parses and writes it. */
public abstract class DicomUrlIq extends BaseGroup {
    public String mMediaId;
    public String mTenantId;
    public String mType;
    public String mUuid;

    public DicomUrlIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
