/*
 * Supplies the credentials, domain and connection settings that NetworkSessionManager passes to
 * the provider to create a connection.
 */
package app.xmpp.account;

import app.xmpp.address.XmppAddress;
import app.xmpp.config.ConnectionConfig;

public interface XmppAccount {
    ConnectionConfig getConnectionConfig();

    String getDomain();

    String getPassword();

    XmppAddress getServerSettings();

    String getUsername();
}
