package chat.app.core.xmpp.dicom;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;
import jp.co.prirevia.xmpp.dicom.DicomInfoElement;

/** Model of an IQ of the app's own XMPP services; SearchDicomsIqResponse_jp_co_prirevia_xmpp_dicom_IQ parses and writes it. */
public abstract class SearchDicomsIqResponse extends BaseGroup {
    public List<DicomInfoElement> mDicoms = new ArrayList<>();

    public SearchDicomsIqResponse(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }
}
