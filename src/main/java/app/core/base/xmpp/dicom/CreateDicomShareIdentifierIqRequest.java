package app.core.base.xmpp.dicom;

import base.BaseGroup;

/** Model of an IQ of the app's own XMPP services; CreateDicomShareIdentifierIqRequest_jp_co_prirevia_xmpp_dicom_IQ parses and writes it. */
public abstract class CreateDicomShareIdentifierIqRequest extends BaseGroup {
    public String mTenantId;
    public String mUuid;

    public CreateDicomShareIdentifierIqRequest(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
