package app.tracker;

import patient.RoomJoiner;

/** Hands the case messages of the tracker service to the session's case registry. */
public final class TrackerProxy {
    public final RoomJoiner caseRegistry;

    public TrackerProxy(RoomJoiner caseRegistry) {
        this.caseRegistry = caseRegistry;
    }
}
