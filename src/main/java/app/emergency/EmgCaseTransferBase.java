/*
 * Collects the case, group, patient and host-group ids in public fields and packs them into an
 * EmgCaseTransfer object.
 */
package app.emergency;

import notification.NotificationBase;
import jp.co.prirevia.xmpp.asmack.packetextension.EmgCaseTransfer;

public abstract class EmgCaseTransferBase extends NotificationBase {

    private static final String EMG_CASE_ID_FIELD_NAME = "emgcaseid";
    private static final String GROUP_ID_FIELD_NAME = "groupid";
    private static final String HOST_GROUP_ID_FIELD_NAME = "hostgroupid";
    private static final String PATIENT_ID_FIELD_NAME = "patientid";

    public String mId;
    public String mGroupId;
    public String mPatientId;
    public String mHostGroupId;

    public EmgCaseTransferBase() {
    }

    /**
     * Creates a new EmgCaseTransfer on each call and passes mId as the emergency case id. Fields
     * that were never set reach the setters as null.
     */
    public EmgCaseTransfer toTransferEmgCase() {
        final EmgCaseTransfer transferEmgCase = new EmgCaseTransfer();
        transferEmgCase.setEmgCaseId(mId);
        transferEmgCase.setGroupId(mGroupId);
        transferEmgCase.setPatientId(mPatientId);
        transferEmgCase.setHostGroupId(mHostGroupId);
        return transferEmgCase;
    }
}
