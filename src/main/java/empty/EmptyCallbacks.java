/*
 * Shared no-op callbacks: a Runnable and a Consumer whose methods do nothing, held as static
 * singletons for places that require a callback but want no action; each toString returns a fixed
 * label.
 */
package empty;

import xi.Consumer;

public final class EmptyCallbacks {

    public static final EmptyRunnable emptyRunnable = new EmptyRunnable();

    public static final EmptyConsumer emptyConsumer = new EmptyConsumer();

    public static final class EmptyRunnable implements Runnable {
        @Override public final void run() {
        }

        @Override public final String toString() {
            return "EmptyRunnable";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        @Override public final void accept(Object object) {
        }

        @Override public final String toString() {
            return "EmptyConsumer";
        }
    }
}
