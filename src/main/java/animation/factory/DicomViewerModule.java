package animation.factory;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class DicomViewerModule {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private DicomViewerModule() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
