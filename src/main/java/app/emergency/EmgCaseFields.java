/*
 * Holds the same emergency-case attributes in public boxed fields, each read back by a getter that
 * returns it unchanged. No constructor is declared, so the implicit one leaves every field null
 * until a subclass or caller assigns it. Values are not checked or converted here. A caller that
 * stores a case must supply them in the shape the EMG_CASE table expects: text for age and weight,
 * and whole numbers for sex, the types and the times.
 */
package app.emergency;

import notification.NotificationBase;

public abstract class EmgCaseFields extends NotificationBase {
    private static final String AGE_FIELD_NAME = "age";
    private static final String CONTACT_FIELD_NAME = "contact";
    private static final String EMG_CASE_ID_FIELD_NAME = "emgcaseid";
    private static final String EMG_CASE_TYPE_FIELD_NAME = "emgtype";
    private static final String GROUP_ID_FIELD_NAME = "groupid";
    private static final String GROUP_NAME_FIELD_NAME = "groupname";
    private static final String HOST_GROUP_ID_FIELD_NAME = "hostgroupid";
    private static final String JID_FIELD_NAME = "jid";
    private static final String NIHSS_FIELD_NAME = "nihss";
    private static final String ON_SET_FIELD_NAME = "onset";
    private static final String PATIENT_ID_FIELD_NAME = "patientid";
    private static final String PATIENT_TYPE_FIELD_NAME = "patienttype";
    private static final String SEX_FIELD_NAME = "sex";
    private static final String TENANT_ID_FIELD_NAME = "tenantid";
    private static final String TENANT_NAME_FIELD_NAME = "tenantname";
    private static final String TENANT_PERMISSION_FIELD_NAME = "permission";
    private static final String TIMESTAMP_FIELD = "timestamp";
    private static final String WEIGHT_FIELD_NAME = "weight";
    /**
     * Because the fields are public, a getter and a direct field read always give the same value.
     */
    public String mAge;
    public String mContact;
    public Long mEmCaseType;
    public String mGroupId;
    public String mGroupName;
    public String mId;
    public String mJid;
    public String mNihss;
    /**
     * Onset and timestamp are held as Long, the same INTEGER storage class used for ON_SET and
     * TIMESTAMP in EMG_CASE.
     */
    public Long mOnSet;
    public String mPatientId;
    public Long mPatientType;
    public Long mSex;
    public String mTenantId;
    public String mTenantName;
    public Long mTenantPermission;
    public Long mTimestamp;
    public String mWeight;

    public String getAge() {
        return this.mAge;
    }

    public String getContact() {
        return this.mContact;
    }

    public Long getEmCaseType() {
        return this.mEmCaseType;
    }

    public String getGroupId() {
        return this.mGroupId;
    }

    public String getGroupName() {
        return this.mGroupName;
    }

    public String getId() {
        return this.mId;
    }

    public String getJid() {
        return this.mJid;
    }

    public String getNihss() {
        return this.mNihss;
    }

    public Long getOnSet() {
        return this.mOnSet;
    }

    public String getPatientId() {
        return this.mPatientId;
    }

    public Long getPatientType() {
        return this.mPatientType;
    }

    public Long getSex() {
        return this.mSex;
    }

    public String getTenantId() {
        return this.mTenantId;
    }

    public String getTenantName() {
        return this.mTenantName;
    }

    public Long getTenantPermission() {
        return this.mTenantPermission;
    }

    public Long getTimestamp() {
        return this.mTimestamp;
    }

    /**
     * Weight is returned as a String, as stored in the TEXT WEIGHT column, so no numeric parsing
     * happens here.
     */
    public String getWeight() {
        return this.mWeight;
    }
}
