/*
 * Read-only view of a patient record: identity, tenant and group, patient details and times.
 * Numeric values are boxed and may be null.
 */
package patient;

public interface PatientRecordView {

    String getId();

    String getTenantId();

    String getTenantName();

    Long getTenantPermission();

    String getGroupJid();

    String getGroupName();

    String getPatientId();

    Long getEmCaseType();

    String getSex();

    String getWeight();

    String getAge();

    Long getPatientType();

    String getNihss();

    String getContact();

    Long getOnSet();

    Long getTimestamp();

}
