package app.group;

/**
 * An account event on the app's event bus, which AnalyticsTracker subscribes to.
 */
public final class AccountEvent {
}
