/*
 * Caches one long value from the owner's SharedPreferences. The first get loads the stored value
 * or the default and later gets return the cache. set writes through apply and updates the cache
 * at once.
 */
package animation.factory;

import android.content.SharedPreferences;

import checks.Preconditions;

public final class LongPreference {
    public final PreferenceHolder owner;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long cachedValue;

    public LongPreference(PreferenceHolder preferenceHolder, String key, long defaultValue) {
        this.owner = preferenceHolder;
        // A null or empty key is rejected here, before any read or write.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.owner.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void set(long value) {
        SharedPreferences.Editor editor = this.owner.getPreferences().edit();
        editor.putLong(this.key, value);
        editor.apply();
        this.cachedValue = value;
    }
}
