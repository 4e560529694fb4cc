/*
 * Read-only view of one patient visit, with an active flag.
 */
package patient2;

public interface PatientVisit {

    String getPatientId();

    String getPatientName();

    String getRoomNumber();

    String getNote();

    boolean isActive();
}
