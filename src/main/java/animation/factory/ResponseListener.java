/*
 * Adapts a MeasurementDelegate to ResponseCallback by passing every response's url, status, error,
 * body and headers unchanged to the delegate's handleResponse.
 */
package animation.factory;

import java.util.List;
import java.util.Map;

public final class ResponseListener implements ResponseCallback {
    public final MeasurementDelegate owner;

    public ResponseListener(MeasurementDelegate measurementDelegate) {
        this.owner = measurementDelegate;
    }

    @Override
    public final void onResponse(String url, int status, Throwable throwable, byte[] body, Map<String, List<String>> headers) {
        this.owner.handleResponse(url, status, throwable, body, headers);
    }
}
