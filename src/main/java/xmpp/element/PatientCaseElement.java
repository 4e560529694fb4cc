/*
 * Abstract element base exposing read-only getters over a patient case's fields: ids, group,
 * tenant, timestamps and patient details. Nothing here sets the fields, so they are filled by
 * direct assignment. Every getter other than getTenantId returns null for a field that was never
 * assigned.
 */
package xmpp.element;

import base.BaseGroup;

import jp.co.prirevia.xmpp.tracker.element.TenantIdElement;

public abstract class PatientCaseElement extends BaseGroup {

	public String mId;
	public String mGroupJid;
	public String mTenantName;
	public Long mTenantPermission;
	public Long mTimestamp;
	public Long mOnSet;
	/**
	 * Held as an element object, unlike the plain String tenant id in PatientInfoElement.
	 */
	public TenantIdElement mTenantId;
	public String mGroupName;
	public String mNihss;
	public Long mSex;
	public Long mPatientType;
	public String mAge;
	public Long mEmCaseType;
	public String mWeight;
	public String mPatientId;
	public String mJid;
	public String mContact;

	public PatientCaseElement(String name, String namespace) {
		super(name, namespace);
	}

	public String getGroupJid() {
		return mGroupJid;
	}

	public String getTenantName() {
		return mTenantName;
	}

	public Long getTenantPermission() {
		return mTenantPermission;
	}

	public Long getTimestamp() {
		return mTimestamp;
	}

	public Long getOnSet() {
		return mOnSet;
	}

	/**
	 * Delegates to the TenantIdElement's getIdv5, so unlike the other getters it throws
	 * NullPointerException while mTenantId is null.
	 */
	public String getTenantId() {
		return mTenantId.getIdv5();
	}

	public String getGroupName() {
		return mGroupName;
	}

	public String getNihss() {
		return mNihss;
	}

	public Long getSex() {
		return mSex;
	}

	public Long getPatientType() {
		return mPatientType;
	}

	public String getAge() {
		return mAge;
	}

	public Long getEmCaseType() {
		return mEmCaseType;
	}

	public String getWeight() {
		return mWeight;
	}

	public String getPatientId() {
		return mPatientId;
	}

	public String getJid() {
		return mJid;
	}

	public String getContact() {
		return mContact;
	}

	public String getId() {
		return mId;
	}
}
