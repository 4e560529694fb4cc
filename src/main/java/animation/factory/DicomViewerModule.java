package animation.factory;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread; also the DICOM viewer injector's (stateless) module. */
public final class DicomViewerModule {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public DicomViewerModule() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
