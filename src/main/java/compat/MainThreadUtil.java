package compat;

import android.os.Binder;
import android.os.Looper;

import com.google.android.gms.internal.measurement.MeasurementFlags;

import animation.factory.ConfigConstants;
import animation.factory.ValueSupplier;

import validation.Checks;

import java.util.List;

import flags.IdentityCallable;
import flags.Settings2;

/**
 * An util for main thread work, e.g. {@link #assertMainThread() }, {@link #isMainThread()} and
 * {@link #callWithFallbackIdentity(IdentityCallable)}.
 */
public final class MainThreadUtil implements ValueSupplier {
    public static final MainThreadUtil INSTANCE = new MainThreadUtil();

    /**
     * Runs {@code runnable}; on a {@link SecurityException} it is run again with
     * {@link Binder#clearCallingIdentity()} set.
     */
    public static Object callWithFallbackIdentity(final IdentityCallable runnable) {
        // Only a SecurityException triggers the retry. Other exceptions from the first call
        // propagate unchanged.
        try {
            return runnable.get();
        } catch (SecurityException exception) {
            // The identity is restored in finally, even when the retry throws. A second
            // SecurityException reaches the caller.
            final long token = Binder.clearCallingIdentity();
            try{
                return runnable.get();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
    }

    public static void assertMainThread() {
        Checks.checkArgument(isMainThread(), "Not in application's main thread");
    }

    public static boolean isMainThread() {
        // Compares thread identity, so this is true only on the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public Object get() {
        // Touches the flag list so that its class is initialised before the value is read.
        List entries = ConfigConstants.entries;
        // The cast narrows the rate to int.
        return (int) ((Settings2) MeasurementFlags.flagSupplier.get()).getRateOnMainThread();
    }
}
