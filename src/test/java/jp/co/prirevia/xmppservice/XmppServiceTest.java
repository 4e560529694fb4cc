package jp.co.prirevia.xmppservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.annotation.NonNull;

import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import app.account.AccountSession;
import app.chat.xmpp.XmppChatSender;
import app.message.MessageContent;
import app.message.MessageHandler;
import app.task2.BackgroundTaskRunner;
import app.xmpp3.XmppSessionManager;
import chat.ChatSession;
import jp.co.prirevia.join.domain.model.chat.ChatType;
import jp.co.prirevia.xmpp.SmackXmppProvider;
import logging.Logger;
import app.injection2.JoinAppComponent;
import app.messages.sync.XmppServiceConnector;
import app.util3.LocalBroadcaster;
import di.DaggerAppComponent;
import modules.ApplicationModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import stubs.xmpp.XmppServer;

/**
 * The XMPP service as the app joins it: the open user session's account reaches the service, the
 * app binds it in the foreground, and it logs in on the stand-in; a lost connection comes back
 * through the service's own network callback.
 */
@RunWith(AndroidJUnit4.class)
public class XmppServiceTest {
    private XmppServer server;
    private ServiceController<XmppService> service;

    @Before
    public void setUp() throws Exception {
        server = new XmppServer(0, "join.test");
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        XmppServiceConnector.instance = null;
        server.stop();
    }

    @Test
    public void theServiceLogsInForTheActiveAccountAndComesBackAfterALostConnection() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BlockingQueue<Boolean> loggedIn = new LinkedBlockingQueue<>();
        startForAccount(app, "alice", loggedIn);
        assertEquals("[alice]", server.onlineAccounts().toString());

        server.dropConnections("alice");

        assertTrue(waitFor(() -> Boolean.FALSE.equals(loggedIn.poll())));
        // the network is back
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        assertTrue(waitFor(() -> Boolean.TRUE.equals(loggedIn.poll())));
        assertEquals("[alice]", server.onlineAccounts().toString());
    }

    @Test
    public void chatMessagesGoOutThroughTheServicesBinderAndComeInAsTheAppsBroadcast() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        JoinAppComponent component = startForAccount(app, "alice", new LinkedBlockingQueue<>());
        Logger logger = new Logger();
        XmppSessionManager bob = (XmppSessionManager) new SmackXmppProvider(logger, new BackgroundTaskRunner(Schedulers.io(), Schedulers.io(), logger))
                .createConnection(account(app, "bob"));
        assertTrue(bob.connect());
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        synchronized (bob.messageHandler.listeners) {
            bob.messageHandler.listeners.add(new MessageHandler() {
                @Override
                public void onMessage(@NonNull ChatSession session, @NonNull MessageContent message, @NonNull String traceId) {
                    received.add(message.getFrom().getBareJid() + ": " + message.getBodyText());
                }

                @Override
                public void onMessagesBatch(@NonNull ChatSession session, @NonNull Set<MessageContent> messages) {
                }
            });
        }

        // as the chat screen's text message goes out (MessageApplicationService.sendTextMessage), through the app's connector
        assertTrue(new XmppChatSender(component.xmppServiceConnector.get()).sendNotification("bob@join.test", ChatType.DIRECT, "rounds at nine", "Alice").isSuccess());

        assertEquals("alice@join.test: rounds at nine", received.poll(20, TimeUnit.SECONDS));

        // and the answer reaches the app's broadcast through the service's notification handler
        BlockingQueue<String> broadcast = new LinkedBlockingQueue<>();
        LocalBroadcaster.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getStringExtra("chat_jid") + " " + intent.getStringExtra("from") + ": " + intent.getStringExtra("body"));
            }
        }, new IntentFilter("jp.co.prirevia.xmpp.message.received"));
        bob.chatHandler.getChat("alice@join.test").sendMessage("on my way");
        assertTrue(waitFor(() -> !broadcast.isEmpty()));
        assertEquals("bob@join.test bob@join.test: on my way", broadcast.poll());
        bob.disconnect();
    }

    /**
     * Opens the user session for the account, as the app does at its start, and binds the service
     * as XmppStateListener does in the foreground; returns once the service has logged in.
     */
    private JoinAppComponent startForAccount(Application app, String name, BlockingQueue<Boolean> loggedIn) throws Exception {
        // as JoinApplication does before it builds its component
        LocalBroadcaster.getOrCreate(app);
        JoinAppComponent component = DaggerAppComponent.builder().applicationModule(new ApplicationModule(app)).build();
        LocalBroadcaster.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loggedIn.add(intent.getBooleanExtra("logged_in", false));
            }
        }, new IntentFilter("jp.co.prirevia.xmpp.logged_in"));

        // the user session opens for the account (UserSessionEnforcer.openSession)
        component.xmppAccountProvider.get().setAccount(account(app, name));
        // the app comes to the foreground: XmppStateListener binds the service
        service = Robolectric.buildService(XmppService.class).create();
        Intent intent = new Intent(app, XmppService.class);
        IBinder binder = service.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, XmppService.class), binder);
        component.xmppStateListener.get().onForeground();

        assertTrue(waitFor(() -> Boolean.TRUE.equals(loggedIn.poll())));
        assertTrue(waitFor(() -> component.xmppServiceConnector.get().binder == binder));
        return component;
    }

    /** An account as sign-in stores it: its REST session and where its XMPP server is. */
    private AccountSession account(Application app, String name) {
        AccountManager accountManager = AccountManager.get(app);
        Account account = new Account(name, "jp.co.prirevia.join");
        // with its passcode from the first moment: the start's StaleEntryCleaner removes an account without one
        android.os.Bundle data = new android.os.Bundle();
        data.putString("passcode", "1234");
        accountManager.addAccountExplicitly(account, null, data);
        accountManager.setUserData(account, "domain", "join.test");
        accountManager.setUserData(account, "resource", "phone");
        accountManager.setUserData(account, "host", "127.0.0.1");
        accountManager.setUserData(account, "port", String.valueOf(server.getPort()));
        accountManager.setUserData(account, "ssl", "false");
        accountManager.setUserData(account, "join_rest_api_session_identifier", "session-" + name);
        accountManager.setUserData(account, "rest_rest_api_session_token", "token-" + name);
        server.putAccount(name, "session-" + name, "token-" + name);
        return AccountSession.create(account, accountManager);
    }

    /** Waits up to 40 s for the condition (a login under load may take its whole reply timeout), letting the main thread's messages run. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) return false;
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return true;
    }
}
