package client.app.base.xmpp.dicom;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; GetDicomUrlIqResponse_jp_co_prirevia_xmpp_dicom_IQ parses and writes it. */
public abstract class UrlIq extends BaseGroup {
    public String mUrl;

    public UrlIq(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
