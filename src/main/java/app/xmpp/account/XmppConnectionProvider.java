package app.xmpp.account;

/** Makes the XMPP connections of the accounts. */
public interface XmppConnectionProvider {
}
