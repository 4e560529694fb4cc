package app.core.base.xmpp.dicom;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; CreateDicomShareIdentifierIqResponse_jp_co_prirevia_xmpp_dicom_IQ parses and writes it. */
public abstract class CreateDicomShareIdentifierIqResponse extends BaseGroup {
    public String mShareId;

    public CreateDicomShareIdentifierIqResponse(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
