package app.client.core.xmpp.dicom;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetDicomThumbnailIqRequest_jp_co_prirevia_xmpp_dicom_IQ parses and writes it. */
public abstract class DicomThumbnailIq extends BaseGroup {
    public String mMediaId;
    public String mSize;
    public String mTenantId;

    public DicomThumbnailIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
