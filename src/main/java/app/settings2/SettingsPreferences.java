/*
 * Opens the private "Settings" SharedPreferences file once and shares it as a singleton;
 * SettingsStore reads and writes through it.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SettingsPreferences {
    public final SharedPreferences preferences;

    @Inject
    public SettingsPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        this.preferences = context.getSharedPreferences("Settings", 0);
    }
}
