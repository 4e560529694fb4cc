package app.client.core.xmpp.dicom;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetDicomThumbnailIqResponse_jp_co_prirevia_xmpp_dicom_IQ parses and writes it. */
public abstract class DicomThumbnailResultIq extends BaseGroup {
    public String mMediaId;
    public String mMime;
    public String mThumb;

    public DicomThumbnailResultIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
