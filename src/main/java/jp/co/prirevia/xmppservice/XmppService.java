/*
 * Android service that owns the XMPP session. onCreate takes shared components from AppComponents
 * and the singletons, builds the network session manager, binder and shutdown timer, and switches
 * to any account the connector already holds on a background task. onStartCommand schedules a
 * shutdown and opens the session in the background; onDestroy cancels the shutdown and tears the
 * session down. onLogin registers one NotificationHandler with the session's nick, tracker and
 * message handlers and announces the login; onLogout removes that handler, stops the service and
 * announces the logout.
 */
package jp.co.prirevia.xmppservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import app.xmpp.account.XmppAccount;

import animation.factory.DicomViewerModule;

import logging.Logger;

import core.AppComponents;
import core.LoggedInEvent;
import core.LoggedOutEvent;
import app.shared.SharedInstance;

import app.message.EmgCaseMessageListener;

import app.messaging.XmppConnectionImpl;

import patient.RoomJoiner;

import app.roster.NickWatcher;

import app.xmpp3.ConnectionHolder;
import app.xmpp3.XmppSessionManager;

import app.messages.sync.NetworkSessionManager;
import app.messages.sync.NotificationHandler;
import app.messages.sync.ShutdownTimer;
import app.messages.sync.XmppServiceConnector;

import app.task2.BackgroundTask;
import app.task2.BackgroundTaskRunner;
import app.task2.TaskProgress;

import app.util3.ConnectivityUtils;
import app.util3.LocalBroadcaster;
import app.util3.NetworkMonitor;

import java.util.Objects;

import jp.co.prirevia.util.notification.JoinNotification;
import jp.co.prirevia.util.notification.JoinNotificationManager;
import jp.co.prirevia.xmpp.SmackXmppProvider;

public class XmppService extends Service implements XmppServiceConnector.ServiceCallback, NetworkSessionManager.ServiceHost {

    /**
     * onBind returns this binder, which onCreate creates.
     */
    public XmppConnectionImpl binder;
    public SharedInstance bus;
    public NetworkSessionManager networkCallback;
    public JoinNotificationManager notificationManager;
    public SmackXmppProvider xmppProvider;
    /**
     * Replaced on each login and read on logout, so onLogout removes the handler from the most
     * recent onLogin.
     */
    public NotificationHandler connectionListener;
    public BackgroundTaskRunner taskExecutor;
    public LocalBroadcaster localBroadcaster;
    /**
     * Start commands schedule a shutdown through this timer; onDestroy and onLogout cancel it.
     */
    public ShutdownTimer sessionHelper;
    public XmppServiceConnector sessionState;
    /**
     * Most callbacks first check this for null, so they throw if onCreate has not set it.
     */
    public Logger config;

    /**
     * Starts this service so that it runs as a started service and not only while bound. An
     * IllegalStateException, which Android throws when the start is not allowed, is caught, and
     * the call then returns without starting anything.
     */
    public final void ensureRunning() {
        Objects.requireNonNull(config);
        try {
            startService(new Intent(this, XmppService.class));
        } catch (IllegalStateException e) {
            Objects.requireNonNull(config);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Objects.requireNonNull(config);
        // Binding also tries to start the service, so it can keep running after its clients
        // unbind.
        ensureRunning();
        return binder;
    }

    @Override
    public final void onCreate() {
        Context context = getApplicationContext();
        AppComponents components = AppComponents.instance;
        // AppComponents must be set up before the service is created; otherwise creation fails at
        // once.
        if (components == null) {
            throw new IllegalStateException("Must be initialised first.");
        }
        taskExecutor = components.taskRunner;
        xmppProvider = components.xmppProvider;
        config = components.config;
        // The connector and the bus are created on first use, and later service instances reuse
        // the same objects.
        if (XmppServiceConnector.instance == null) {
            XmppServiceConnector.instance = new XmppServiceConnector();
        }
        sessionState = XmppServiceConnector.instance;
        if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance();
        }
        bus = SharedInstance.instance;
        localBroadcaster = LocalBroadcaster.getInstance();
        JoinNotificationManager manager;
        // Unlike the connector, the notification manager must already exist; it is read while
        // holding its class monitor.
        synchronized (JoinNotificationManager.class) {
            manager = JoinNotificationManager.instance;
            if (manager == null) {
                throw new IllegalStateException("Must be initialised first.");
            }
        }
        notificationManager = manager;
        // The binder takes this session manager, so the session manager is built first, and
        // xmppProvider.initialise runs only after all collaborators are in place.
        networkCallback = new NetworkSessionManager(xmppProvider, new NetworkMonitor(context), this, config);
        binder = new XmppConnectionImpl(context, networkCallback, config);
        sessionHelper = new ShutdownTimer(this, config);
        Objects.requireNonNull(config);
        xmppProvider.initialise();
        XmppServiceConnector connector = sessionState;
        // Points the shared connector at this service; the account read next is whatever the
        // connector already held before this instance was created.
        connector.service = this;
        XmppAccount account = connector.account;
        if (account != null) {
            // The account switch runs off the main thread and uses the account captured at
            // creation.
            taskExecutor.startTaskWithoutCallback(new BackgroundTask<Void>() {
                @Override
                public final void execute(TaskProgress<Void> progress) {
                    networkCallback.changeAccount(account);
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(config);
        // Cancels any shutdown that onStartCommand scheduled.
        sessionHelper.cancelShutdown();
        taskExecutor.startTaskWithoutCallback(new BackgroundTask<Void>() {
            @Override
            public final void execute(TaskProgress<Void> progress) {
                NetworkSessionManager sessionManager = networkCallback;
                // While holding the session manager's lock, this step unregisters it as a network
                // callback, clears its account and then closes its session, so these steps do not
                // interleave with other code that takes the same lock.
                synchronized (sessionManager.lock) {
                    ConnectivityManager connectivityManager = ConnectivityUtils.getConnectivityManager(sessionManager.networkChecker.context);
                    // If no ConnectivityManager is returned, only the account and session are
                    // cleared.
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(sessionManager);
                    }
                    sessionManager.account = null;
                    sessionManager.closeSession();
                }
            }
        });
        // This is logged right after the teardown is queued, so the teardown may still be running
        // on the background task.
        xmppProvider.logger.log("Shutting down Smack XMPP provider.");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Objects.requireNonNull(config);
        // Each start command schedules a shutdown again and opens the session in the background.
        sessionHelper.scheduleShutdown();
        taskExecutor.startTaskWithoutCallback(new BackgroundTask<Void>() {
            @Override
            public final void execute(TaskProgress<Void> progress) {
                networkCallback.openSession();
            }
        });
        // With START_NOT_STICKY, Android does not recreate the service after its process is killed
        // unless a new start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task clears the tracker join notification by its type id.
        notificationManager.cancel(JoinNotification.Type.TRACKER.getId());
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Objects.requireNonNull(config);
        return super.onUnbind(intent);
    }

    @Override
    public final void onLogin(ConnectionHolder session) {
        // A new handler is made for each login and stored in connectionListener, so onLogout can
        // remove the same object from all three collections.
        NotificationHandler listener = connectionListener = new NotificationHandler(this, config);
        XmppSessionManager sessionManager = (XmppSessionManager) session;
        NickWatcher nickHandler = sessionManager.nickHandler;
        // Each add is made while holding that collection's own monitor.
        synchronized (nickHandler.listeners) {
            nickHandler.listeners.add(listener);
        }
        RoomJoiner trackerHandler = sessionManager.trackerHandler;
        NotificationHandler watcher = connectionListener;
        synchronized (trackerHandler.seenJids) {
            trackerHandler.seenJids.add(watcher);
        }
        EmgCaseMessageListener messageHandler = sessionManager.messageHandler;
        NotificationHandler userLoginListener = connectionListener;
        synchronized (messageHandler.listeners) {
            messageHandler.listeners.add(userLoginListener);
        }
        SharedInstance bus = this.bus;
        Objects.requireNonNull(bus);
        // Login is announced in two ways: an event posted with the bus, and a local broadcast with
        // logged_in set to true.
        DicomViewerModule.post(new LoggedInEvent(bus));
        localBroadcaster.dispatch(new Intent("jp.co.prirevia.xmpp.logged_in").putExtra("logged_in", true));
    }

    @Override
    public final void onLogout(ConnectionHolder session) {
        // Removes the handler stored by the last onLogin, each removal under the same collection
        // monitor that the add used.
        NotificationHandler logoutWatcher = connectionListener;
        XmppSessionManager sessionManager = (XmppSessionManager) session;
        NickWatcher nickHandler = sessionManager.nickHandler;
        synchronized (nickHandler.listeners) {
            nickHandler.listeners.remove(logoutWatcher);
        }
        RoomJoiner trackerHandler = sessionManager.trackerHandler;
        NotificationHandler userLogoutListener = connectionListener;
        synchronized (trackerHandler.seenJids) {
            trackerHandler.seenJids.remove(userLogoutListener);
        }
        EmgCaseMessageListener messageHandler = sessionManager.messageHandler;
        NotificationHandler logoutListener = connectionListener;
        synchronized (messageHandler.listeners) {
            messageHandler.listeners.remove(logoutListener);
        }
        // Once the handler is detached, the pending shutdown is cancelled and the service stops
        // itself, and then a local broadcast with logged_in set to false and a logout event
        // announce the change.
        sessionHelper.cancelShutdown();
        stopSelf();
        localBroadcaster.dispatch(new Intent("jp.co.prirevia.xmpp.logged_in").putExtra("logged_in", false));
        SharedInstance bus = this.bus;
        Objects.requireNonNull(bus);
        DicomViewerModule.post(new LoggedOutEvent(bus));
    }

    public static final int DEFAULT_VALUE = 0;
}
