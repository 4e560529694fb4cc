/*
 * Completes a service connection when run. Under the handler's lock it clears the connecting flag;
 * unless the host is stopped, it stores the connected service on the host and then calls flush and
 * drain.
 */
package animation.factory;

import java.util.Objects;

public final class ServiceConnectedTask implements Runnable {
    public final ServiceConnectionHandler owner;
    public final MeasurementApi service;

    @Override
    public final void run() {
        synchronized (this.owner) {
            this.owner.connecting = false;
            // connecting is cleared before this check, so it is reset even when the host is
            // stopped and nothing else happens.
            if (this.owner.host.isStopped()) return;
            this.owner.host.logger().info.log("Connected to service");
            MeasurementHost measurementHost = this.owner.host;
            MeasurementApi measurementApi = this.service;
            measurementHost.checkThread();
            Objects.requireNonNull(measurementApi, "null reference");
            measurementHost.service = measurementApi;
            measurementHost.flush();
            measurementHost.drain();
            return;
        }
    }

    public ServiceConnectedTask(ServiceConnectionHandler serviceConnectionHandler, MeasurementApi measurementApi) {
        this.owner = serviceConnectionHandler;
        this.service = measurementApi;
    }
}
