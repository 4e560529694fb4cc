/*
 * Summary of one visit: hospital, service start time, patients.
 */
package patient2;

import java.util.List;

public interface VisitSummary {

    List<PatientVisit> getPatients();

    String getHospitalName();

    String getServiceStartTime();
}
