package jp.co.prirevia.xmpp;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

import app.task2.BackgroundTaskRunner;
import app.xmpp.account.XmppAccount;
import app.xmpp.account.XmppConnectionProvider;
import app.xmpp.config.ConnectionConfig;
import app.xmpp3.ConnectionHolder;
import app.xmpp3.XmppSessionManager;
import jp.co.prirevia.xmpp.annotation.generated.IQManager;
import jp.co.prirevia.xmpp.message.iq.FetchMessageHistoryInclusiveIqResponseProvider;
import jp.co.prirevia.xmpp.message.iq.FetchMessageHistoryIqResponseProvider;
import logging.Logger;
import media.MediaExtension;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * Makes Smack TCP connections for the accounts, from each account's connection settings (host,
 * port, domain, ssl, debug), and registers the providers of the app's own XMPP extensions.
 */
public final class SmackXmppProvider implements XmppConnectionProvider {
    public final Logger logger;
    public final BackgroundTaskRunner taskRunner;
    public XmppSessionManager lastSession;

    public SmackXmppProvider(Logger logger, BackgroundTaskRunner taskRunner) {
        this.logger = logger;
        this.taskRunner = taskRunner;
    }

    /** Loads each generated class, whose static block registers its IQ or extension provider. */
    public void initialise() {
        logger.log("Initialising Smack XMPP provider.");
        for (Map.Entry<String, Class> entry : IQManager.getGeneratedClasses().entrySet()) {
            try {
                Class.forName(entry.getValue().getName(), true, entry.getValue().getClassLoader());
            } catch (ClassNotFoundException e) {
                logger.log("No generated class for " + entry.getKey());
            }
        }
        // After the generated request classes, which register their own providers under the same
        // element names, so that the server's history results are parsed as results.
        ProviderManager.addIQProvider("history", "xmpp:join:history", new FetchMessageHistoryIqResponseProvider());
        ProviderManager.addIQProvider("history-inclusive", "xmpp:join:history", new FetchMessageHistoryInclusiveIqResponseProvider());
        ProviderManager.addExtensionProvider(MediaExtension.ELEMENT_NAME, MediaExtension.NAMESPACE, new MediaExtension.Provider());
    }

    public ConnectionHolder createConnection(XmppAccount account) throws XmppException {
        ConnectionConfig settings = account.getConnectionConfig();
        try {
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(settings.domain)
                    .setHostAddress(InetAddress.getByName(settings.host))
                    .setPort(settings.port)
                    .setSendPresence(true);
            if (settings.debug) {
                builder.enableDefaultDebugger();
            }
            if (!settings.ssl) {
                builder.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            }
            XmppSessionManager session = new XmppSessionManager(account, new XMPPTCPConnection(builder.build()), taskRunner);
            lastSession = session;
            return session;
        } catch (IOException e) {
            throw new XmppException("Could not create connection.", e);
        }
    }

    /** Connects the last made session again if it is not connected. */
    public void connect() {
        XmppSessionManager session = lastSession;
        if (session == null || session.connection.isConnected()) {
            return;
        }
        try {
            session.connect();
        } catch (XmppException e) {
            logger.log("xmpp_session", "Reconnect failed: " + e.getMessage());
        }
    }
}
