/*
 * Resolves a named flag's value, falling back to its default. All flags share the static FLAGS
 * list and GLOBAL_LOCK. A get on a worker thread first refreshes every listed flag's cache from
 * its supplier and then asks this flag's own supplier; a get on the main thread reads only the
 * cache.
 */
package animation.factory;

import app.AppState;

public final class FlagValue<V> {
    public final Object instanceLock = new Object();
    public final String flagName;
    public final V defaultValue;
    public final V initialValue;
    public final ValueSupplier<V> supplier;
    /**
     * Set only during a refresh, under GLOBAL_LOCK; while it is null, main-thread reads return the
     * default.
     */
    public volatile V cachedValue = null;
    public static final Object GLOBAL_LOCK = new Object();

    public FlagValue(String flagName, Object defaultValue, Object initialValue, ValueSupplier supplier, androidx.media.a_2 extra) {
        this.flagName = flagName;
        this.defaultValue = (V) defaultValue;
        this.initialValue = (V) initialValue;
        this.supplier = supplier;
    }

    public final V get(V override) {
        // only acquires and releases the instance lock
        synchronized (this.instanceLock) {
        }
        // A non-null override takes precedence over everything, and before AppState has an
        // instance only the default is returned.
        if (override != null) {
            return override;
        }
        if (AppState.instance == null) {
            return this.defaultValue;
        }
        synchronized (GLOBAL_LOCK) {
            if (ThreadUtils.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            // refresh the cached values of all known flags
            for (FlagValue flag : ConfigConstants.FLAGS) {
                // An IllegalStateException thrown here escapes get, because the loop is guarded
                // only against SecurityException.
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    ValueSupplier flagSupplier = flag.supplier;
                    if (flagSupplier != null) {
                        value = flagSupplier.get();
                    }
                }
                catch (IllegalStateException illegalStateException) {
                    // the flag is cached without a value
                }
                synchronized (GLOBAL_LOCK) {
                    flag.cachedValue = value;
                }
            }
        }
        catch (SecurityException securityException) {
            // refreshing stops, the own supplier is still asked below
        }
        // Without a supplier, or when the supplier throws SecurityException or
        // IllegalStateException, the default is returned; other exceptions propagate.
        ValueSupplier<V> ownSupplier = this.supplier;
        if (ownSupplier == null) {
            return this.defaultValue;
        }
        try {
            return ownSupplier.get();
        }
        catch (SecurityException securityException) {
            return this.defaultValue;
        }
        catch (IllegalStateException illegalStateException) {
            return this.defaultValue;
        }
    }
}
