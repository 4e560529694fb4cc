/*
 * Holds the parsed lab-test response: the hospital name, the service start time and the lab-test
 * elements, which a subclass fills while parsing and the getters expose.
 */
package exam;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;
import jp.co.prirevia.xmpp.exam.element.LabTestElement;

/** Model of an IQ of the app's own XMPP services; GetLabTestsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class XcaRetrieveResponseBase extends BaseGroup {
    /**
     * Starts as an empty list, so getGroup gives an empty list rather than null when no lab tests
     * were parsed.
     */
    public List<LabTestElement> mGroup = new ArrayList<>();
    public String mHospitalName;
    public String mServiceStartTime;

    public XcaRetrieveResponseBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    /**
     * Returns the list itself, so a caller's changes show up in this object.
     */
    public List<LabTestElement> getGroup() {
        return mGroup;
    }

    public String getHospitalName() {
        return mHospitalName;
    }

    public String getServiceStartTime() {
        return mServiceStartTime;
    }
}
