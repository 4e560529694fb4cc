/*
 * Immutable holder for one patient record that implements PatientRecordView by returning each
 * constructor argument unchanged from the matching getter. Nothing is checked, converted or
 * defaulted, so nulls and any values pass straight through.
 */
package patient;

public final class PatientRecord implements PatientRecordView {

    /**
     * Exposed through getId() rather than through a getter named after the field.
     */
    public final String recordId;
    public final String tenantId;
    public final String tenantName;
    /**
     * Boxed, like emCaseType, patientType, onSet and timestamp. Each may be null, and unboxing one
     * without a check throws a NullPointerException.
     */
    public final Long tenantPermission;
    public final String groupJid;
    public final String groupName;
    public final String patientId;
    public final Long emCaseType;
    /**
     * Sex, weight and age are kept as text with no parsing or range check. Callers that need
     * numbers must convert the text and handle bad input themselves.
     */
    public final String sex;
    public final String weight;
    public final String age;
    public final Long patientType;
    public final String nihss;
    public final String contact;
    public final Long onSet;
    public final Long timestamp;

    /**
     * All sixteen arguments are positional and eleven are Strings. Swapping two String arguments
     * compiles silently and puts values in the wrong fields, so call sites must keep exactly this
     * order.
     */
    public PatientRecord(
            String recordId,
            String tenantId,
            String tenantName,
            Long tenantPermission,
            String groupJid,
            String groupName,
            String patientId,
            Long emCaseType,
            String sex,
            String weight,
            String age,
            Long patientType,
            String nihss,
            String contact,
            Long onSet,
            Long timestamp
    ) {

        this.recordId = recordId;
        this.tenantId = tenantId;
        this.tenantName = tenantName;
        this.tenantPermission = tenantPermission;
        this.groupJid = groupJid;
        this.groupName = groupName;
        this.patientId = patientId;
        this.emCaseType = emCaseType;
        this.sex = sex;
        this.weight = weight;
        this.age = age;
        this.patientType = patientType;
        this.nihss = nihss;
        this.contact = contact;
        this.onSet = onSet;
        this.timestamp = timestamp;

    }

    @Override
    public final String getId() {
        return recordId;
    }

    @Override
    public final String getTenantId() {
        return tenantId;
    }

    @Override
    public final String getTenantName() {
        return tenantName;
    }

    @Override
    public final Long getTenantPermission() {
        return tenantPermission;
    }

    @Override
    public final String getGroupJid() {
        return groupJid;
    }

    @Override
    public final String getGroupName() {
        return groupName;
    }

    @Override
    public final String getPatientId() {
        return patientId;
    }

    @Override
    public final Long getEmCaseType() {
        return emCaseType;
    }

    @Override
    public final String getSex() {
        return sex;
    }

    @Override
    public final String getWeight() {
        return weight;
    }

    @Override
    public final String getAge() {
        return age;
    }

    @Override
    public final Long getPatientType() {
        return patientType;
    }

    @Override
    public final String getNihss() {
        return nihss;
    }

    @Override
    public final String getContact() {
        return contact;
    }

    @Override
    public final Long getOnSet() {
        return onSet;
    }

    @Override
    public final Long getTimestamp() {
        return timestamp;
    }

}
