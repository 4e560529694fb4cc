package events;

/** Posted on the event bus when emergency cases were stored. */
public final class SyncEvent {
}
