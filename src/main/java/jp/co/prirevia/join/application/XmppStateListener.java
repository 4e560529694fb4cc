/*
 * Singleton application-state listener that ties the XMPP service connection to foreground and
 * background. Going to the foreground calls connect() on the shared connector. Going to the
 * background tears the binding down and stops the connector's tasks. The listener holds only that
 * connector.
 */
package jp.co.prirevia.join.application;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.task2.BackgroundTaskRunner;
import app.task2.TaskObserver;
import app.xmpp2.XmppServiceConnector;

@Singleton
public final class XmppStateListener implements ApplicationStateMonitor.StateListener {
    public final XmppServiceConnector xmppConnection;

    @Inject
    public XmppStateListener(XmppServiceConnector xmppConnection) {
        this.xmppConnection = xmppConnection;
    }

    // Unbinds from the XMPP service and, if it was bound, disposes every running task.
    @Override
    public final void onBackground() {
        XmppServiceConnector connector = this.xmppConnection;
        boolean wasBound;
        synchronized (connector.lock) {
            // With neither a connection in progress nor a binder there is nothing to undo, so
            // repeated background calls return early.
            if (!connector.connecting && connector.binder == null) {
                return;
            }
            connector.logger.e("xmpp_client", "Disconnecting from XMPP service.");
            // Captured before the reset below; tasks are disposed only if connecting was true, not
            // when only binder was set.
            wasBound = connector.connecting;
            connector.connecting = false;
            connector.binder = null;
            Context context = connector.context;
            context.unbindService(connector);
        }
        if (wasBound) {
            BackgroundTaskRunner taskRunner = connector.executor;
            ArrayList<TaskObserver> tasks;
            synchronized (taskRunner.tasks) {
                // Tasks are copied under the map's lock and disposed outside it, so the loop
                // iterates a snapshot and dispose work never runs while that lock is held.
                tasks = new ArrayList<>(taskRunner.tasks.values());
            }
            for (TaskObserver task : tasks) {
                io.reactivex.disposables.Disposable disposable = task.disposable;
                if (disposable != null && !disposable.isDisposed()) {
                    task.disposable.dispose();
                }
            }
        }
    }

    @Override
    public final void onForeground() {
        this.xmppConnection.connect();
    }
}
