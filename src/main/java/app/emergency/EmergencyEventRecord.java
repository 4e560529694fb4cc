/*
 * Carries an emergency event's case id, code, patient id and timestamp in public fields, and
 * converts them into an EmergencyEvent from the tracker package.
 */
package app.emergency;

import notification.NotificationBase;
import jp.co.prirevia.xmpp.tracker.EmergencyEvent;

public abstract class EmergencyEventRecord extends NotificationBase {
    private static final Integer CODE_TPA = 0;

    private static final String EMG_CASE_ID_FIELD_NAME = "emgcaseid";
    private static final String CODE_FIELD_NAME = "code";
    private static final String PATIENT_ID_FIELD_NAME = "patientid";
    private static final String TIME_STAMP_FIELD_NAME = "timestamp";

    public String mCaseId;
    public Integer mCode;
    public String mPatientId;
    public Long mTimeStamp;

    /**
     * Every new record starts with code CODE_TPA (0). The other fields stay null until they are
     * assigned.
     */
    public EmergencyEventRecord(){
        mCode = CODE_TPA;
    }

    /**
     * Builds a fresh EmergencyEvent on each call, copying the four fields as they stand. Later
     * changes to the record's fields do not reach events already returned.
     */
    public EmergencyEvent getEmergencyEvent() {
        final EmergencyEvent emergencyEvent = new EmergencyEvent();
        emergencyEvent.setCaseId(mCaseId);
        emergencyEvent.setCode(mCode);
        emergencyEvent.setPatientId(mPatientId);
        emergencyEvent.setTimeStamp(mTimeStamp);

        return emergencyEvent;
    }

    public String getCaseId() {
        return mCaseId;
    }

    public Integer getCode() {
        return mCode;
    }

    public String getPatientId() {
        return mPatientId;
    }

    public Long getTimeStamp() {
        return mTimeStamp;
    }
}
