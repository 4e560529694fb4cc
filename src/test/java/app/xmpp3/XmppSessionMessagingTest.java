/*
 * Runs the XMPP layer end to end on the Android test runner. setUp starts an XmppServer on a free
 * port and an initialised SmackXmppProvider. Each test registers accounts in the Android
 * AccountManager and on the server, then opens sessions through provider.createConnection. Traffic
 * goes from one session to another, and the receiving side is watched by adding MessageHandler
 * listeners that write to blocking queues, which the tests poll with a 20-second timeout. The
 * tests cover direct chat, paged history, group chat, roster subscription with presence,
 * redelivery after a dropped connection, and refusal of a mismatched token. tearDown stops the
 * server; each test disconnects its own sessions.
 */
package app.xmpp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.account.AccountSession;
import app.message.MessageContent;
import app.message.MessageHandler;
import app.task2.BackgroundTaskRunner;
import app.util3.LocalBroadcaster;
import app.xmpp.address.XmppAddressImpl;
import chat.ChatSession;
import jp.co.prirevia.xmpp.SmackXmppProvider;
import logging.Logger;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.xmpp.XmppServer;

/**
 * Accounts signed in to the REST back end open their XMPP sessions on the stand-in through the
 * app's own provider and session manager; a chat message one sends reaches the other's message
 * handlers.
 */
@RunWith(AndroidJUnit4.class)
public class XmppSessionMessagingTest {
    /**
     * All three fields are rebuilt before every test, so no state carries over between tests.
     */
    private XmppServer server;
    private AccountManager accountManager;
    private SmackXmppProvider provider;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, which account() reads back through getPort.
        // The "join.test" domain must match the domain in the account data and in every address
        // the tests use.
        server = new XmppServer(0, "join.test");
        accountManager = AccountManager.get(ApplicationProvider.getApplicationContext());
        // as the application does when it starts
        LocalBroadcaster.getOrCreate(ApplicationProvider.getApplicationContext());
        Logger logger = new Logger();
        // Both scheduler slots use RxJava's io scheduler, so deliveries arrive on other threads;
        // that is why the tests wait on blocking queues instead of checking right away.
        provider = new SmackXmppProvider(logger, new BackgroundTaskRunner(Schedulers.io(), Schedulers.io(), logger));
        provider.initialise();
    }

    @After
    public void tearDown() {
        // Runs after every test, even one that fails, so the next test starts with a fresh server.
        server.stop();
    }

    /** An account as sign-in stores it: its REST session and where its XMPP server is. */
    private AccountSession account(String name, String sessionToken) {
        Account account = new Account(name, "jp.co.prirevia.join");
        // stored whole at once, as sign-in stores it (with its passcode: the app removes accounts
        // without one as stale at its start)
        android.os.Bundle data = new android.os.Bundle();
        data.putString("domain", "join.test");
        data.putString("resource", "phone");
        data.putString("host", "127.0.0.1");
        // Stored as text like every other value in the bundle, because account user data holds
        // strings.
        data.putString("port", String.valueOf(server.getPort()));
        data.putString("ssl", "false");
        data.putString("passcode", "1234");
        data.putString("join_rest_api_session_identifier", "session-" + name);
        // The server expects "token-"+name for this account, so passing any other token here makes
        // the stored and expected tokens differ; the refusal test relies on this.
        data.putString("rest_rest_api_session_token", sessionToken);
        // The password is null: the session details come only from the bundle.
        accountManager.addAccountExplicitly(account, null, data);
        server.putAccount(name, "session-" + name, "token-" + name);
        return AccountSession.create(account, accountManager);
    }

    @Test
    public void aChatMessageReachesTheOtherAccountsHandlers() throws Exception {
        // Cast to reach the XmppSessionManager fields the tests use: messageHandler, chatHandler,
        // connection and cleanupTasks.
        XmppSessionManager alice = (XmppSessionManager) provider.createConnection(account("alice", "token-alice"));
        XmppSessionManager bob = (XmppSessionManager) provider.createConnection(account("bob", "token-bob"));
        assertTrue(alice.connect());
        assertTrue(bob.connect());
        // Capacity 4 leaves room beyond the single expected message. If nothing arrives, poll
        // returns null after the timeout and the assertEquals fails.
        BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        // The listener list is locked while adding, since deliveries run on other threads.
        synchronized (bob.messageHandler.listeners) {
            bob.messageHandler.listeners.add(new MessageHandler() {
                @Override
                public void onMessage(@NonNull ChatSession session, @NonNull MessageContent message, @NonNull String traceId) {
                    // Joining session type, chat address, sender and body lets one assertion check
                    // that a direct message is filed under the sender's address as a "chat"
                    // session.
                    received.add(session.type + " " + session.address.getBareJid() + " " + message.getFrom().getBareJid() + ": " + message.getBodyText());
                }

                @Override
                public void onMessagesBatch(@NonNull ChatSession session, @NonNull Set<MessageContent> messages) {
                }
            });
        }

        // Sent only after the listener is in place, so the delivery cannot be missed.
        alice.chatHandler.getChat("bob@join.test").sendMessage("hello");

        assertEquals("chat alice@join.test alice@join.test: hello", received.poll(20, TimeUnit.SECONDS));
        alice.disconnect();
        bob.disconnect();
    }

    @Test
    public void theHistoryOfAChatIsFetchedPageByPage() throws Exception {
        // The receiver's AccountSession is kept because the ChatSession built for the history
        // request needs it.
        AccountSession bobAccount = account("bob", "token-bob");
        XmppSessionManager alice = (XmppSessionManager) provider.createConnection(account("alice", "token-alice"));
        XmppSessionManager bob = (XmppSessionManager) provider.createConnection(bobAccount);
        assertTrue(alice.connect());
        assertTrue(bob.connect());
        BlockingQueue<Set<MessageContent>> batches = new ArrayBlockingQueue<>(4);
        // Unbounded, because it only counts live deliveries, which must all arrive before history
        // is asked for.
        BlockingQueue<String> routed = new LinkedBlockingQueue<>();
        synchronized (bob.messageHandler.listeners) {
            bob.messageHandler.listeners.add(new MessageHandler() {
                @Override
                public void onMessage(@NonNull ChatSession session, @NonNull MessageContent message, @NonNull String traceId) {
                    routed.add(message.getBodyText());
                }

                @Override
                public void onMessagesBatch(@NonNull ChatSession session, @NonNull Set<MessageContent> messages) {
                    batches.add(messages);
                }
            });
        }
        for (String text : new String[] {"one", "two", "three"}) {
            alice.chatHandler.getChat("bob@join.test").sendMessage(text);
        }
        // History is requested from the receiver's side for the conversation with the sender.
        ChatSession chat = new ChatSession(new XmppAddressImpl("alice@join.test"), bobAccount, "chat");
        // the server numbers each message of the conversation as it routes it: Bob has each one once it is numbered
        for (int i = 0; i < 3; i++) assertNotNull(routed.poll(20, TimeUnit.SECONDS));

        // With a null marker the newest page is fetched. The call returns the count, 3, while the
        // page itself arrives separately through onMessagesBatch.
        assertEquals(3, bob.fetchMessageHistory(chat, null, true));
        // texts sorts as strings, so "three:3" comes before "two:2"; the numbers follow sending
        // order from 1 to 3.
        assertEquals("[one:1, three:3, two:2]", texts(batches.poll(20, TimeUnit.SECONDS)));
        // the page before message 3, newest first
        assertEquals(2, bob.fetchMessageHistory(chat, 3L, true));
        assertEquals("[one:1, two:2]", texts(batches.poll(20, TimeUnit.SECONDS)));
        // Returns 0 and no batch is polled for this call.
        assertEquals(0, bob.fetchMessageHistory(chat, 3L, false));
        alice.disconnect();
        bob.disconnect();
    }

    @Test
    public void aGroupMessageReachesTheMembersAndTheGroupsHistory() throws Exception {
        AccountSession bobAccount = account("bob", "token-bob");
        XmppSessionManager alice = (XmppSessionManager) provider.createConnection(account("alice", "token-alice"));
        XmppSessionManager bob = (XmppSessionManager) provider.createConnection(bobAccount);
        assertTrue(alice.connect());
        assertTrue(bob.connect());
        // The group is created with both accounts as members only after both sessions are
        // connected.
        server.putGroup("ward@group.join.test", java.util.Arrays.asList("alice", "bob"));
        BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        synchronized (bob.messageHandler.listeners) {
            bob.messageHandler.listeners.add(new MessageHandler() {
                @Override
                public void onMessage(@NonNull ChatSession session, @NonNull MessageContent message, @NonNull String traceId) {
                    received.add(session.type + " " + session.address.getBareJid() + " " + message.getFrom().getBareJid() + ": " + message.getBodyText());
                }

                @Override
                public void onMessagesBatch(@NonNull ChatSession session, @NonNull Set<MessageContent> messages) {
                    received.add("history " + texts(messages));
                }
            });
        }
        // a group message as the chat sender addresses it
        Message message = new Message(JidCreate.bareFrom("ward@group.join.test"), Message.Type.groupchat);
        // Sent raw through the Smack connection, not through chatHandler, as type groupchat to the
        // group's bare address.
        message.setBody("rounds at nine");
        alice.connection.sendStanza(message);

        // The receiver sees the group as the session address and the sender as the from address.
        assertEquals("groupchat ward@group.join.test alice@join.test: rounds at nine", received.poll(20, TimeUnit.SECONDS));
        ChatSession group = new ChatSession(new XmppAddressImpl("ward@group.join.test"), bobAccount, "groupchat");
        // The group history holds just this message, numbered 1; its batch arrives in the same
        // queue after the live message.
        assertEquals(1, bob.fetchMessageHistory(group, null, true));
        assertEquals("history [rounds at nine:1]", received.poll(20, TimeUnit.SECONDS));
        alice.disconnect();
        bob.disconnect();
    }

    /**
     * Renders a set as sorted "body:sequence" strings so the assertions do not depend on set
     * order; for example {two:2, one:1} gives "[one:1, two:2]".
     */
    private static String texts(Set<MessageContent> messages) {
        TreeSet<String> texts = new TreeSet<>();
        for (MessageContent message : messages) texts.add(message.getBodyText() + ":" + message.getSequenceNumber());
        return texts.toString();
    }

    @Test
    public void aContactRequestIsAcceptedAndPresenceFollows() throws Exception {
        XmppSessionManager alice = (XmppSessionManager) provider.createConnection(account("alice", "token-alice"));
        XmppSessionManager bob = (XmppSessionManager) provider.createConnection(account("bob", "token-bob"));
        assertTrue(alice.connect());
        assertTrue(bob.connect());
        Roster roster = Roster.getInstanceFor(alice.connection);
        BareJid bobJid = JidCreate.bareFrom("bob@join.test");

        // No code in the test answers this request; the loop below waits for it to be granted and
        // for presence to follow.
        roster.createEntry(bobJid, "Bob", null);

        // Polls every 50 ms for up to 20 seconds; the assertion after the loop reports a timeout.
        long deadline = System.currentTimeMillis() + 20000;
        while (!roster.getPresence(bobJid).isAvailable() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(roster.getPresence(bobJid).isAvailable());
        RosterEntry entry = roster.getEntry(bobJid);
        // Holds only once the receiver has granted the presence subscription.
        assertTrue(entry.canSeeHisPresence());
        assertEquals("Bob", entry.getName());
        alice.disconnect();
        bob.disconnect();
    }

    @Test
    public void aLostConnectionIsReportedAndANewSessionGetsWhatWasSentMeanwhile() throws Exception {
        AccountSession bobAccount = account("bob", "token-bob");
        XmppSessionManager alice = (XmppSessionManager) provider.createConnection(account("alice", "token-alice"));
        XmppSessionManager bob = (XmppSessionManager) provider.createConnection(bobAccount);
        assertTrue(alice.connect());
        assertTrue(bob.connect());
        // Capacity 1, because exactly one close is expected.
        BlockingQueue<String> closed = new ArrayBlockingQueue<>(1);
        synchronized (bob.cleanupTasks) {
            // the service's session manager closes the session here and opens a new one
            bob.cleanupTasks.add(() -> closed.add("closed"));
        }

        // The server cuts the receiver's connections from its side.
        server.dropConnections("bob");

        assertEquals("closed", closed.poll(20, TimeUnit.SECONDS));
        // Sent while the receiver has no session, so the server must hold it for the next one.
        alice.chatHandler.getChat("bob@join.test").sendMessage("while you were away");
        // A new manager for the same account; its listener is added before connect so the held
        // message is not missed.
        XmppSessionManager bobAgain = (XmppSessionManager) provider.createConnection(bobAccount);
        BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        synchronized (bobAgain.messageHandler.listeners) {
            bobAgain.messageHandler.listeners.add(new MessageHandler() {
                @Override
                public void onMessage(@NonNull ChatSession session, @NonNull MessageContent message, @NonNull String traceId) {
                    received.add(message.getFrom().getBareJid() + ": " + message.getBodyText());
                }

                @Override
                public void onMessagesBatch(@NonNull ChatSession session, @NonNull Set<MessageContent> messages) {
                }
            });
        }
        assertTrue(bobAgain.connect());
        // The held message comes through onMessage as a live delivery, not through
        // onMessagesBatch.
        assertEquals("alice@join.test: while you were away", received.poll(20, TimeUnit.SECONDS));
        alice.disconnect();
        bobAgain.disconnect();
    }

    @Test
    public void aSessionTokenThatIsNotTheAccountsIsRefused() throws Exception {
        // The server holds "token-carol" for this account, so the stored token does not match and
        // sign-in must fail.
        XmppSessionManager carol = (XmppSessionManager) provider.createConnection(account("carol", "token-of-someone-else"));
        // connect returns false and leaves the connection closed, so nothing needs disconnecting.
        assertFalse(carol.connect());
        assertFalse(carol.connection.isConnected());
    }
}
