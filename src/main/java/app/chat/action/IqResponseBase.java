package app.chat.action;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;
import jp.co.prirevia.xmpp.exam.element.PatientDetailElement;

/** Model of an IQ of the app's own XMPP services; SearchPatientsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class IqResponseBase extends BaseGroup {
    public List<PatientDetailElement> mSuppliers = new ArrayList<>();

    public IqResponseBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    public List<PatientDetailElement> getSuppliers() {
        return mSuppliers;
    }
}
