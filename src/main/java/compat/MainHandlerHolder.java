package compat;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.MeasurementFlags;

import animation.factory.ConfigConstants;
import animation.factory.ValueSupplier;

import handlers.HandlerFactory;

import java.util.List;

import flags.Settings2;

/**
 * A utility class to wrap a {@link Handler} attached to the main {@link Looper}.
 */
public class MainHandlerHolder implements ValueSupplier {
    public static final MainHandlerHolder INSTANCE = new MainHandlerHolder();

    public static volatile Handler mainHandler;

    /**
     * The volatile field lets later calls skip the lock. The second check inside the lock makes
     * sure the handler is created only once.
     */
    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        } else {
            synchronized (MainHandlerHolder.class) {
                if (mainHandler == null) {
                    mainHandler = HandlerFactory.create(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    @Override
    public Object get() {
        // Touches the flag list so that its class is initialised before the value is read.
        List entries = ConfigConstants.entries;
        // The cast narrows the rate to int.
        return (int) ((Settings2) MeasurementFlags.flagSupplier.get()).getRate();
    }
}
