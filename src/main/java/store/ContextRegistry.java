/*
 * Holds an Android context and a PreferencesStore, along with a raw-typed HashMap of entries. The
 * map starts empty, and nothing in this class adds to it.
 */
package store;

import android.content.Context;

import java.util.HashMap;

import ve.PreferencesStore;

public final class ContextRegistry {

    public final Context context;
    public final PreferencesStore settings;

    public final HashMap entries = new HashMap<>();

    /**
     * @param context the context
     * @param settings the preferences store
     */
    public ContextRegistry(Context context, PreferencesStore settings) {
        this.context = context;
        this.settings = settings;
    }
}
