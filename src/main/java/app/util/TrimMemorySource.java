package app.util;

import callback.ValueListener;

/**
 * Registers and removes listeners that receive Integer values.
 */
public interface TrimMemorySource {
    void addOnTrimMemoryListener(ValueListener<Integer> listener);

    void removeOnTrimMemoryListener(ValueListener<Integer> listener);
}
