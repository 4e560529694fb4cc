package core;

import app.shared.SharedInstance;

/** Tells each listener of the hub that the back end is connected (the XMPP session logged in). */
public final class LoggedInEvent implements Runnable {
    public final SharedInstance bus;

    public LoggedInEvent(SharedInstance bus) {
        this.bus = bus;
    }

    @Override
    public void run() {
        for (SharedInstance.DataSyncListener listener : bus.listeners) {
            listener.onConnected();
        }
    }
}
