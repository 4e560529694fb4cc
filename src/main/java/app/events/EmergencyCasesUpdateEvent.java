package app.events;

/**
 * Posted on the event bus when the whole list of emergency cases was replaced; an
 * EmergencyCaseLoader reloads on it.
 */
public final class EmergencyCasesUpdateEvent {
}
