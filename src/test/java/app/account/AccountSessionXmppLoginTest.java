package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.xmpp.config.ConnectionConfig;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.xmpp.XmppServer;

/**
 * The XMPP login that an account's stored REST session gives (AccountSession's user name,
 * HMAC password and resource, as XmppSessionManager.connect passes them to Smack) is accepted
 * by the XMPP stand-in, and a chat message goes from one account to the other.
 */
@RunWith(AndroidJUnit4.class)
public class AccountSessionXmppLoginTest {
    private XmppServer server;
    private AccountManager accountManager;

    @Before
    public void setUp() throws Exception {
        server = new XmppServer(0, "join.test");
        accountManager = AccountManager.get(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AccountSession account(String name, String token) {
        Account account = new Account(name, "jp.co.prirevia.join");
        accountManager.addAccountExplicitly(account, null, null);
        accountManager.setUserData(account, "domain", "join.test");
        accountManager.setUserData(account, "resource", "phone");
        accountManager.setUserData(account, "host", "127.0.0.1");
        accountManager.setUserData(account, "port", String.valueOf(server.getPort()));
        accountManager.setUserData(account, "ssl", "false");
        accountManager.setUserData(account, "join_rest_api_session_identifier", "session-" + name);
        accountManager.setUserData(account, "rest_rest_api_session_token", token);
        server.putAccount(name, "session-" + name, "token-" + name);
        return AccountSession.create(account, accountManager);
    }

    private XMPPTCPConnection login(AccountSession session) throws Exception {
        ConnectionConfig settings = session.getConnectionConfig();
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(settings.domain)
                .setHostAddress(InetAddress.getByName(settings.host))
                .setPort(settings.port)
                .setSecurityMode(settings.ssl ? ConnectionConfiguration.SecurityMode.required : ConnectionConfiguration.SecurityMode.disabled)
                .build());
        connection.connect();
        connection.login(session.getDomain() + "@" + settings.getHost(), session.getUsername(), Resourcepart.from(session.getPassword()));
        return connection;
    }

    @Test
    public void accountsLogInAndExchangeAMessage() throws Exception {
        XMPPTCPConnection alice = login(account("alice", "token-alice"));
        XMPPTCPConnection bob = login(account("bob", "token-bob"));
        ArrayBlockingQueue<String> received = new ArrayBlockingQueue<>(1);
        ChatManager.getInstanceFor(bob).addIncomingListener((from, message, chat) -> received.add(from + ": " + message.getBody()));

        ChatManager.getInstanceFor(alice).chatWith(JidCreate.entityBareFrom("bob@join.test")).send("hello");

        assertEquals("alice@join.test: hello", received.poll(10, TimeUnit.SECONDS));
        assertEquals("alice@join.test/session-alice", alice.getUser().toString());
        alice.disconnect();
        bob.disconnect();
    }

    @Test
    public void aSessionTokenThatIsNotTheAccountsIsRefused() throws Exception {
        SASLErrorException refused = null;
        try {
            login(account("carol", "token-of-someone-else"));
        } catch (SASLErrorException e) {
            refused = e;
        }
        assertNotNull(refused);
        assertEquals("not-authorized", refused.getSASLFailure().getSASLErrorString());
    }
}
