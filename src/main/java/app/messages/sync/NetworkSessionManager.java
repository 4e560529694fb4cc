/*
 * Keeps at most one XMPP session open for the current account and reopens it when a network comes
 * back. changeAccount, onAvailable, closeSession and openSession all take the same lock, which
 * guards account and session. openSession creates and connects a connection through the provider,
 * registers this object as its cleanup task, and on success stores it and reports login to the
 * service binder; when the connection closes, run() calls closeSession, which disconnects, reports
 * logout and clears session.
 */
package app.messages.sync;

import android.net.ConnectivityManager;
import android.net.Network;

import animation.factory.DicomViewerModule;

import logging.Logger;
import app.util3.NetworkMonitor;
import app.xmpp.account.XmppAccount;
import app.xmpp.account.XmppConnectionProvider;
import app.xmpp.bridge.InvalidCredentialsTask;
import app.xmpp3.CleanupTask;
import app.xmpp3.ConnectionHolder;
import app.xmpp3.XmppSessionManager;

import jp.co.prirevia.xmpp.SmackXmppProvider;
import jp.co.prirevia.xmpp.XmppException;
import jp.co.prirevia.xmppservice.XmppService;

public final class NetworkSessionManager extends ConnectivityManager.NetworkCallback implements CleanupTask {
    public XmppAccount account;
    /**
     * Guards account and session; it is also held for the whole of connect() in openSession, so
     * callers of the other methods wait until a connection attempt finishes.
     */
    public final Object lock = new Object();
    public final NetworkMonitor networkChecker;
    public final Logger logger;
    public final XmppConnectionProvider provider;
    /**
     * Null means no open session; it is set only after connect() returns true.
     */
    public XmppSessionManager session;
    public final ServiceHost serviceBinder;

    /**
     * closeSession and openSession cast serviceBinder to XmppService, so the object passed as
     * ServiceHost must be an XmppService or those calls throw ClassCastException.
     */
    public interface ServiceHost {
        void onLogin(ConnectionHolder session);

        void onLogout(ConnectionHolder session);
    }

    public NetworkSessionManager(XmppConnectionProvider xmppConnectionProvider, NetworkMonitor networkChecker, ServiceHost serviceBinder, Logger logger) {
        this.serviceBinder = serviceBinder;
        this.logger = logger;
        this.networkChecker = networkChecker;
        this.networkChecker.registerNetworkCallback(this);
        this.provider = xmppConnectionProvider;
    }

    public final void changeAccount(XmppAccount account) {
        this.logger.log("xmpp_session", "Account changed.");
        synchronized (this.lock) {
            this.account = account;
            // openSession returns early while a session exists, so the old one must be closed
            // first or the new account would not be used. Passing null closes the session and
            // leaves it closed, since openSession refuses a null account.
            if (this.session != null) {
                this.logger.log("xmpp_session", "Closing current session prior to opening new one.");
                closeSession();
            }
            this.logger.log("xmpp_session", "Opening session with newly provided account.");
            openSession();
        }
    }

    // Retries the session once a network becomes available.
    @Override
    public final void onAvailable(Network network) {
        // Checking session under the lock keeps this from racing changeAccount or closeSession; a
        // session already open is left as is.
        synchronized (this.lock) {
            if (this.session == null) {
                openSession();
            }
        }
    }

    public final void closeSession() {
        synchronized (this.lock) {
            if (this.session == null) {
                this.logger.log("xmpp_session", "No need to close session - not open.");
                return;
            }
            this.logger.log("xmpp_session", "Closing session.");
            // The cleanup task is removed first so this object is no longer registered on the
            // connection being dropped.
            this.session.removeCleanupTask(this);
            this.session.disconnect();
            ((XmppService) this.serviceBinder).onLogout(this.session);
            this.session = null;
        }
    }

    @Override
    public final void run() {
        this.logger.log("xmpp_session", "Connection to XMPP server closed.");
        closeSession();
    }

    public final void openSession() {
        synchronized (this.lock) {
            if (this.session != null) {
                this.logger.log("xmpp_session", "No need to open session - already open.");
                return;
            } else if (this.account == null) {
                this.logger.log("xmpp_session", "Cannot open session - no user account.");
                return;
            } else if (this.networkChecker.isOnline()) {
                this.logger.log("xmpp_session", "Attempting to open session.");
                try {
                    ConnectionHolder connection = ((SmackXmppProvider) this.provider).createConnection(this.account);
                    XmppSessionManager sessionManager = (XmppSessionManager) connection;
                    // Registered before connect() so a close during or after connecting reaches
                    // run(); both failure paths below that follow connect() remove it again so a
                    // discarded connection does not call back.
                    synchronized (sessionManager.cleanupTasks) {
                        sessionManager.cleanupTasks.add(this);
                    }
                    try {
                        if (sessionManager.connect()) {
                            this.logger.log("xmpp_session", "Session opened successfully.");
                            this.session = (XmppSessionManager) connection;
                            ((XmppService) this.serviceBinder).onLogin(connection);
                        } else {
                            this.logger.log("xmpp_session", "Failed to open session - credentials invalid.");
                            sessionManager.removeCleanupTask(this);
                            // A false result is treated as bad credentials: the task is posted
                            // with the service and account rather than run here, and session stays
                            // null.
                            DicomViewerModule.post(new InvalidCredentialsTask((XmppService) this.serviceBinder, this.account));
                        }
                    } catch (XmppException e) {
                        this.logger.error("xmpp_session", "Failed to open session - could not connect.", e);
                        ((XmppSessionManager) connection).removeCleanupTask(this);
                    }
                } catch (XmppException e2) {
                    this.logger.error("xmpp_session", "Failed to open session - could not create connection.", e2);
                }
            } else {
                this.logger.log("xmpp_session", "Cannot open session - no network connection.");
            }
        }
    }
}
