/*
 * Keeps a copy of a Bundle taken at construction, along with a StateStore obtained from
 * StateStore.getInstance.
 */
package app.state2;

import android.os.Bundle;

import store.StateStore;

public final class SavedState {
    public final Bundle bundle;
    public StateStore store;

    public SavedState(Bundle b) {
        this.bundle = (Bundle) b.clone();
        this.store = StateStore.getInstance();
    }

    /**
     * A null key returns false instead of being looked up.
     */
    public final boolean hasKey(String str) {
        return str != null && this.bundle.containsKey(str);
    }
}
