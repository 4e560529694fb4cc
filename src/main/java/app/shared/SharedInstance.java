package app.shared;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The process-wide hub of the back-end connection. The XMPP service posts LoggedInEvent and
 * LoggedOutEvent on it; each registered listener then hears onConnected or onDisconnected.
 */
public final class SharedInstance {
    public static SharedInstance instance;

    public final CopyOnWriteArraySet<DataSyncListener> listeners = new CopyOnWriteArraySet<>();

    public interface DataSyncListener {
        void onConnected();

        void onDisconnected();
    }

    public final void registerListener(DataSyncListener listener) {
        listeners.add(listener);
    }
}
