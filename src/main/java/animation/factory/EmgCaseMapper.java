package animation.factory;

import android.text.TextUtils;

import java.util.List;

import jp.co.prirevia.joindatabase.model.EmgCase;
import patient.PatientRecordView;
import settings.Settings2;

/**
 * Copies a PatientRecordView into a new EmgCase field by field. Also acts as a supplier for a
 * Settings2 value.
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

    @Override
    public Object get() {
        List flags = ConfigConstants.FLAGS;
        return ((Settings2) com.google.android.gms.internal.measurement.s0_2.b.zza()).read();
    }
}
