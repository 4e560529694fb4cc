/*
 * Lists the emergency protocols, each with a numeric identifier and a label resource, and links
 * each one to its event enum. get maps an identifier back to a protocol, getEvents returns one
 * protocol's events, and findEvent searches all protocols' events for a code. OTHER has no events.
 */
package jp.co.prirevia.join.presentation.model;

import java.util.Arrays;
import java.util.List;

import jp.co.prirevia.join.R;

public enum EmergencyProtocol {

    STROKE(0, R.string.stroke),
    HEART_DISEASE(1, R.string.heart_disease),
    OTHER(2, R.string.other_er);
    private final int mIdentifier;
    private final int mLocalisedDescription;

    EmergencyProtocol(final int identifier, final int localisedDescription) {
        this.mIdentifier = identifier;
        this.mLocalisedDescription = localisedDescription;
    }

    /**
     * Returns null for any identifier other than 0, 1 or 2. The switch must stay in step with the
     * identifiers given to the constants.
     */
    public static EmergencyProtocol get(final int identifier) {
        final EmergencyProtocol protocol;
        switch (identifier) {
            case 0: protocol = STROKE; break;
            case 1: protocol = HEART_DISEASE; break;
            case 2: protocol = OTHER; break;
            default: protocol = null;
        }
        return protocol;
    }

    /**
     * Searches in declaration order and returns the first matching event, or null when none
     * matches. Stroke codes are 0–8 and heart-disease codes are 9–19, so code 10 yields ECG_START.
     * The labelled break leaves both loops at the first hit.
     */
    public static EmergencyProtocolEvent findEvent(final int eventCode) {
        EmergencyProtocolEvent event = null;
        blocking:
        for (final EmergencyProtocol protocol : values()) {
            final List<EmergencyProtocolEvent> events = protocol.getEvents();
            for (final EmergencyProtocolEvent protocolEvent : events) {
                if (protocolEvent.getCode() == eventCode) {
                    event = protocolEvent;
                    break blocking;
                }
            }
        }
        return event;
    }

    public int getIdentifier() {
        return this.mIdentifier;
    }

    public int getLocalisedDescription() {
        return this.mLocalisedDescription;
    }

    public List<EmergencyProtocolEvent> getEvents() {
        final EmergencyProtocolEvent[] events;
        switch (this) {
            case STROKE:
                events = StrokeEmergencyProtocolEvent.values();
                break;
            case HEART_DISEASE:
                events = HeartDiseaseEmergencyProtocolEvent.values();
                break;
            default:
                events = new EmergencyProtocolEvent[0];
        }
        // Arrays.asList returns a fixed-size list backed by the array. values() builds a fresh
        // array on each call.
        return Arrays.asList(events);
    }

}
