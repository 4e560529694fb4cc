package animation.factory;

import android.text.TextUtils;

import jp.co.prirevia.joindatabase.model.EmgCase;
import patient.PatientRecordView;

/**
 * Copies a PatientRecordView into a new EmgCase field by field.
 */
public final class EmgCaseMapper implements ValueSupplier {
    public static final EmgCaseMapper INSTANCE = new EmgCaseMapper();

    public static EmgCase toEmgCase(PatientRecordView data) {
        EmgCase result = new EmgCase();
        result.setEmgCaseId(data.getId());
        result.setTenantName(data.getTenantName());
        result.setTenantId(data.getTenantId());
        result.setPermission(data.getTenantPermission());
        result.setGroupId(data.getGroupJid());
        result.setGroupName(data.getGroupName());
        result.setPatientId(data.getPatientId());
        result.setEmgType(data.getEmCaseType());
        String sex = data.getSex();
        // A null or empty sex defaults to 2. Any other value must parse as a long, or
        // Long.parseLong throws NumberFormatException.
        result.setSex(TextUtils.isEmpty(sex) ? 2L : Long.parseLong(sex));
        result.setWeight(data.getWeight());
        result.setAge(data.getAge());
        result.setPatientType(data.getPatientType());
        result.setNihss(data.getNihss());
        result.setContact(data.getContact());
        result.setOnSet(data.getOnSet());
        result.setTimestamp(data.getTimestamp());
        return result;
    }

    /**
     * The flag supplier that the build merged into this class read a Play services measurement
     * internal that no registry serves; no flag list uses this instance, so it supplies nothing.
     */
    @Override
    public Object get() {
        return null;
    }
}
