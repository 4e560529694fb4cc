/*
 * Gives bound clients the XMPP session held by a NetworkSessionManager, opening it first if
 * needed. waitForConnection takes the manager's lock for the whole sequence. Inside it, it opens a
 * missing session and fails if the session is still absent. It then either calls scheduleShutdown
 * again when the service's timer has a shutdown pending, or calls ensureRunning on the service,
 * and returns the session. Any throwable, including the checked XmppException, leaves the method
 * unchanged through rethrow.
 */
package app.messaging;

import android.content.Context;
import android.os.Binder;

import jp.co.prirevia.xmpp.XmppException;
import jp.co.prirevia.xmppservice.XmppService;
import logging.Logger;
import app.messages.sync.NetworkSessionManager;
import app.messages.sync.ShutdownTimer;
import app.xmpp3.ConnectionHolder;
import app.xmpp3.XmppSessionManager;

/**
 * Binder that hands out the XMPP connection of the network session manager.
 */
public class XmppBinder extends Binder {
    public final NetworkSessionManager session;
    public final Context context;
    public final Logger logger;

    public XmppBinder(Context context, NetworkSessionManager networkSessionManager, Logger logger) {
        this.context = context;
        this.logger = logger;
        this.session = networkSessionManager;
    }

    public final ConnectionHolder waitForConnection() {
        try {
            logger.log("Waiting for XMPP connection.");
            NetworkSessionManager manager = session;
            XmppSessionManager connection;
            // The check, the open attempt and the final read of manager.session all happen under
            // manager.lock, so the returned session is the one that exists after this thread's
            // open attempt.
            synchronized (manager.lock) {
                if (manager.session == null) {
                    manager.logger.log("xmpp_session", "Need to open session before returning connection.");
                    manager.openSession();
                }
                // openSession can return without setting a session; that case becomes an
                // XmppException instead of a null result.
                if (manager.session == null) {
                    throw new XmppException("Could not open session - connection to XMPP server failed.");
                }
                // The cast only succeeds when serviceBinder really is an XmppService; any other
                // binder type throws ClassCastException, which rethrow passes on unchanged.
                XmppService service = (XmppService) manager.serviceBinder;
                ShutdownTimer timer = service.sessionHelper;
                boolean active;
                // shutdownScheduled is read under the timer's own monitor, nested inside
                // manager.lock, and only the copied flag is used afterwards.
                synchronized (timer) {
                    active = timer.shutdownScheduled;
                }
                // When a shutdown is already pending, scheduleShutdown is called again. Otherwise
                // ensureRunning is called on the service.
                if (active) {
                    service.sessionHelper.scheduleShutdown();
                } else {
                    service.ensureRunning();
                }
                connection = manager.session;
            }
            return connection;
        } catch (Throwable t) {
            // Every throwable is thrown as is, without wrapping, so callers can catch the original
            // XmppException even though this method declares no checked exceptions.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
