/*
 * Abstract patient entity that keeps case details such as age, sex, weight, NIHSS score, onset,
 * group, contact and tenant data in public fields and exposes them to the patient view interface
 * through getters. Each getter returns its field unchanged, except the tenant id, which is read
 * from the stored tenant element rather than kept as text. String constants give names for the
 * fields, including a few ids that have no field in this class.
 */
package app.tracker.data;

import jp.co.prirevia.xmpp.tracker.element.TenantIdElement;

import entity.BaseEntity;

import patient.PatientRecordView;

public abstract class PatientRecord extends BaseEntity implements
    PatientRecordView {

    /**
     * Lower-case key strings, such as "emgtype" for the case type and "onset" for the onset time.
     */
    public static final String PATIENT_ID_FIELD_NAME = "patientid";

    public static final String AGE_FIELD_NAME = "age";
    public static final String JID_FIELD_NAME = "jid";
    public static final String GROUP_NAME_FIELD_NAME = "groupname";
    public static final String GROUP_JID_FIELD_NAME = "groupjid";
    public static final String WEIGHT_FIELD_NAME = "weight";
    public static final String NIHSS_FIELD_NAME = "nihss";
    public static final String ON_SET_FIELD_NAME = "onset";
    public static final String EMG_CASE_TYPE_FIELD_NAME = "emgtype";
    public static final String CONTACT_FIELD_NAME = "contact";
    public static final String SEX_FIELD_NAME = "sex";

    public static final String GROUP_ID_FIELD_NAME = "groupid";
    public static final String HOST_GROUP_ID_FIELD_NAME = "hostgroupid";
    public static final String PATIENT_TYPE_FIELD_NAME = "patienttype";
    public static final String EMG_CASE_ID_FIELD_NAME = "emgcaseid";
    public static final String TIMESTAMP_FIELD = "timestamp";

    /**
     * The tenant id and name keys carry a tenant prefix, but the permission key is plain
     * "permission".
     */
    public static final String TENANT_ID_FIELD_NAME = "tenantid";
    public static final String TENANT_NAME_FIELD_NAME = "tenantname";
	public static final String TENANT_PERMISSION_FIELD_NAME = "permission";

    /**
     * Age, weight and NIHSS are stored as strings, while onset, patient type, permission,
     * timestamp and case type are boxed Longs, so any of them may be null.
     */
    public String mAge;
    public String mContact;
    public String mGroupJid;
    public String mGroupName;
    public String mId;
    public String mJid;
    public String mNihss;
    public Long mOnSet;
    public String mPatientId;
    public Long mPatientType;
    public String mSex;
    /**
     * The tenant id is kept as the tracker element and is converted to a string only when it is
     * read.
     */
    public TenantIdElement mTenantId;
    public String mTenantName;
    public Long mTenantPermission;
    public Long mTimestamp;
    public String mWeight;
    public Long mEmCaseType;

    @Override
    public String getAge() {
        return mAge;
    }

    @Override
    public String getContact() {
        return mContact;
    }

    @Override
    public String getGroupJid() {
        return mGroupJid;
    }

    @Override
    public String getGroupName() {
        return mGroupName;
    }

    @Override
    public String getId() {
        return mId;
    }

    public String getJid() {
        return mJid;
    }

    @Override
    public String getNihss() {
        return mNihss;
    }

    @Override
    public Long getOnSet() {
        return mOnSet;
    }

    @Override
    public String getPatientId() {
        return mPatientId;
    }

    @Override
    public Long getPatientType() {
        return mPatientType;
    }

    @Override
    public String getSex() {
        return mSex;
    }

    @Override
    public String getTenantId() {
        // Unlike the other getters, this one dereferences a field, so mTenantId must be set before
        // the call; the result is that element's getIdv5 value.
        return mTenantId.getIdv5();
    }

    @Override
    public String getTenantName() {
        return mTenantName;
    }

    @Override
    public Long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String getWeight() {
        return mWeight;
    }

	@Override
	public Long getTenantPermission() {
		return mTenantPermission;
	}

    @Override
    public Long getEmCaseType() {
        return mEmCaseType;
    }
}
