/*
 * Immutable VisitSummary that keeps the patient list it is given by reference; getPatients hands
 * out a fresh unmodifiable copy on each call, so callers cannot alter the stored list through it.
 */
package patient2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.prirevia.xmpp.XmppException;

public final class VisitSummaryImpl implements VisitSummary {
    public final String hospitalName;

    public final String serviceStartTime;

    public final List<PatientVisitImpl> patients;

    public VisitSummaryImpl(String hospitalName,
                            String serviceStartTime,
                            List<PatientVisitImpl> patients) throws XmppException {
        this.hospitalName = hospitalName;
        this.serviceStartTime = serviceStartTime;
        this.patients = patients;
    }

    @Override public final List<PatientVisit> getPatients() {
        // The copy is shallow: the PatientVisitImpl objects are shared, and a null list throws
        // NullPointerException here, not in the constructor.
        return Collections.unmodifiableList(new ArrayList<PatientVisit>(patients));
    }

    @Override public final String getHospitalName() {
        return hospitalName;
    }

    @Override public final String getServiceStartTime() {
        return serviceStartTime;
    }
}
