/*
 * Runs a TranscodeRequest as a Callable. The call method passes the request to a static method,
 * always returns null, and lets exceptions propagate.
 */
package app.transcode;

import java.util.concurrent.Callable;

public final class TranscodeCallable implements Callable {
    public final TranscodeRequest request;

    public TranscodeCallable(TranscodeRequest request) {
        this.request = request;
    }

    @Override
    public Object call() throws Exception {
        com.otaliastudios.transcoder.internal.transcode.b_2.a(request);
        return null;
    }
}
