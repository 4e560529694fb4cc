/*
 * Holds the parsed prescriptions response: the hospital name, the service start time and the
 * prescription elements, which a subclass fills while parsing and the getters expose.
 */
package exam;

import base.BaseGroup;
import java.util.ArrayList;
import java.util.List;
import jp.co.prirevia.xmpp.exam.element.PrescriptionElement;

/** Model of an IQ of the app's own XMPP services; GetPrescriptionsIqResponse_jp_co_prirevia_xmpp_exam_iq_IQ parses and writes it. */
public abstract class PrescriptionsResponseBase extends BaseGroup {
    /**
     * Stays null until parsing sets it.
     */
    public String mHospitalName;
    /**
     * Starts as an empty list, so getRxe gives an empty list rather than null when no
     * prescriptions were parsed.
     */
    public List<PrescriptionElement> mRxe = new ArrayList<>();
    public String mServiceStartTime;

    public PrescriptionsResponseBase(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<PrescriptionElement> getRxe() {
        return mRxe;
    }

    public String getHospitalName() {
        return mHospitalName;
    }

    public String getServiceStartTime() {
        return mServiceStartTime;
    }
}
