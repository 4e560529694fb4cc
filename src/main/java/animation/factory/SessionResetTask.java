/*
 * Resets the manager's data using the captured timestamp with true, then passes a new empty
 * AtomicReference to the session store's store method.
 */
package animation.factory;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionResetTask implements Runnable {
    public final MeasurementManager owner;
    public final long timestamp;

    @Override
    public final void run() {
        this.owner.resetData(this.timestamp, true);
        PopupSessionMetaData popupSessionMetaData = this.owner.getSessionStore();
        AtomicReference atomicReference = new AtomicReference<>();
        popupSessionMetaData.store(atomicReference);
    }

    public SessionResetTask(MeasurementManager measurementManager, long timestamp) {
        this.owner = measurementManager;
        this.timestamp = timestamp;
    }
}
