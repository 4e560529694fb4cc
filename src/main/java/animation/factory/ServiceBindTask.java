/*
 * Defers a service disconnection: when run, it passes the handler's host and the captured
 * component name to MeasurementHost.onServiceDisconnected.
 */
package animation.factory;

import android.content.ComponentName;

public final class ServiceBindTask implements Runnable {
    public final ServiceConnectionHandler owner;
    public final ComponentName componentName;

    public ServiceBindTask(ServiceConnectionHandler serviceConnectionHandler, ComponentName componentName) {
        this.owner = serviceConnectionHandler;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        MeasurementHost.onServiceDisconnected(this.owner.host, this.componentName);
    }
}
