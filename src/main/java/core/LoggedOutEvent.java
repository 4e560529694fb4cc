package core;

import app.shared.SharedInstance;

/** Tells each listener of the hub that the back end is gone (the XMPP session logged out). */
public final class LoggedOutEvent implements Runnable {
    public final SharedInstance bus;

    public LoggedOutEvent(SharedInstance bus) {
        this.bus = bus;
    }

    @Override
    public void run() {
        for (SharedInstance.DataSyncListener listener : bus.listeners) {
            listener.onDisconnected();
        }
    }
}
