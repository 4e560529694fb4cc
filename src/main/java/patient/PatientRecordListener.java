/*
 * Callbacks notified when a record view is added, removed or changed.
 */
package patient;

public interface PatientRecordListener {

    void onAdded(PatientRecordView recordView);

    void onRemoved(PatientRecordView recordView);

    void onChanged(PatientRecordView recordView);

}
