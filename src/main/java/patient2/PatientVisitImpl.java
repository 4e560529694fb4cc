/*
 * Immutable PatientVisit whose constructor stores the five values exactly as given, with no
 * checks, so nulls pass straight through to the getters. The constructor declares XmppException
 * although nothing in it throws, so callers must still catch or declare it.
 */
package patient2;

import jp.co.prirevia.xmpp.XmppException;

public final class PatientVisitImpl implements PatientVisit {
    public final String patientId;

    public final String patientName;

    public final String roomNumber;

    public final String note;

    public final boolean active;

    public PatientVisitImpl(String patientId,
                            String patientName,
                            String roomNumber,
                            String note,
                            boolean active) throws XmppException {

        this.patientId = patientId;
        this.patientName = patientName;
        this.roomNumber = roomNumber;
        this.note = note;
        this.active = active;
    }

    @Override public final String getPatientId() {
        return patientId;
    }

    @Override public final String getPatientName() {
        return patientName;
    }

    @Override public final String getRoomNumber() {
        return roomNumber;
    }

    @Override public final String getNote() {
        return note;
    }

    @Override public final boolean isActive() {
        return active;
    }
}
