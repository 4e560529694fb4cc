package app.group;

/**
 * A session event on the app's event bus, which AnalyticsTracker subscribes to.
 */
public final class SessionEvent {
}
