package app.xmpp3;

/** An open XMPP session, as handed to the service's login and logout callbacks. */
public interface ConnectionHolder {
}
