/*
 * Serializable holder for an emergency event: a code, a patient id, a tenant name, a case id and a
 * timestamp, all boxed, so each is null until its setter runs.
 */
package jp.co.prirevia.xmpp.tracker;

import java.io.Serializable;

/**
 * Emergency Event class
 *
 */

public class EmergencyEvent implements Serializable {

    /**
     * A fixed serial version keeps instances serialized by another build readable, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public Integer mCode;
    public String mPatientId;
    public String mTenantName;
    public String mCaseId;
    /**
     * A boxed Long, so getTimeStamp returns null rather than 0 when no time has been set.
     */
    public Long mTimeStamp;

    public Integer getCode() { return mCode; }

    public void setCode(Integer code) { this.mCode = code; }

    public String getPatientId() { return mPatientId; }

    public void setPatientId(String patientId) { this.mPatientId = patientId; }

    public String getTenantName() { return mTenantName; }

    public void setTenantName(String mTenantName) { this.mTenantName = mTenantName; }

    public String getCaseId() { return mCaseId; }

    public void setCaseId(String caseId) { this.mCaseId = caseId; }

    public Long getTimeStamp() { return mTimeStamp; }

    public void setTimeStamp(Long timeStamp) { this.mTimeStamp = timeStamp; }
}
