/*
 * Single-method callback that XmppSessionManager hands to its background runner when listeners are
 * unregistered.
 */
package app.xmpp3;

public interface CleanupTask {

  void run();
}
