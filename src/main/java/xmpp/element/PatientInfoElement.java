/*
 * Abstract element base carrying a patient's case data, with a setter and a getter for each field:
 * case, group and host group ids, tenant id and name, onset time, patient details and contact.
 * Each setter stores its argument as given, with no checks, and each getter returns the stored
 * value, which is null until set. The numeric fields are boxed Long, so null stays distinct from
 * zero.
 */
package xmpp.element;

import base.BaseGroup;

public abstract class PatientInfoElement extends BaseGroup {

	/**
	 * Every field is public, so code can bypass the setters.
	 */
	public String mCaseId;
	public String mGroupId;
	public String mHostGroupId;
	public Long mOnSet;
	public String mNihss;
	public Long mSex;
	public Long mPatientType;
	public String mTenantId;
	public String mAge;
	public String mTenantName;
	public Long mEmCaseType;
	public String mWeight;
	public String mPatientId;
	public String mContact;

	public PatientInfoElement(String name, String namespace) {
		super(name, namespace);
	}

	public String getContact() {
		return mContact;
	}

	public Long getOnSet() {
		return mOnSet;
	}

	public void setCaseId(String caseId) {
		mCaseId = caseId;
	}

	public void setGroupId(String groupId) {
		mGroupId = groupId;
	}

	public void setHostGroupId(String hostGroupId) {
		mHostGroupId = hostGroupId;
	}

	/**
	 * Stores the Long as given; no unit conversion happens here.
	 */
	public void setOnSet(Long ongoingUnixTime) {
		mOnSet = ongoingUnixTime;
	}

	public void setNihss(String nihss) {
		mNihss = nihss;
	}

	public void setSex(Long sex) {
		mSex = sex;
	}

	public void setPatientType(Long patientType) {
		mPatientType = patientType;
	}

	/**
	 * Age is kept as a String, so any format passes through unparsed; the same holds for weight
	 * and nihss.
	 */
	public void setAge(String age) {
		mAge = age;
	}

	/**
	 * Stores the tenant id as a plain String, unlike PatientCaseElement, which reads it from a
	 * TenantIdElement.
	 */
	public void setTenantId(String uid) {
		mTenantId = uid;
	}

	public void setEmCaseType(Long emCaseType) {
		mEmCaseType = emCaseType;
	}

	public void setWeight(String weight) {
		mWeight = weight;
	}

	public void setPatientId(String patientUid) {
		mPatientId = patientUid;
	}

	public void setContact(String contact) {
		mContact = contact;
	}

	public void setTenantName(String tenantname) {
		mTenantName = tenantname;
	}

    public String getCaseId() {
        return mCaseId;
    }

    public String getTenantId() {
        return mTenantId;
    }

    public String getTenantName() {
        return mTenantName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getPatientId() {
        return mPatientId;
    }

    public Long getEmCaseType() {
        return mEmCaseType;
    }

    public Long getSex() {
        return mSex;
    }

    public String getWeight() {
        return mWeight;
    }

    public String getAge() {
        return mAge;
    }

    public Long getPatientType() {
        return mPatientType;
    }

    public String getNihss() {
        return mNihss;
    }

    public String getHostGroupId() {
        return mHostGroupId;
    }
}
