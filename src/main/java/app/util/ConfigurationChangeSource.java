/*
 * Registers and unregisters listeners that receive Configuration values.
 */
package app.util;

import android.content.res.Configuration;

import callback.ValueListener;

public interface ConfigurationChangeSource {
    void addOnConfigurationChangedListener(ValueListener<Configuration> listener);

    void removeOnConfigurationChangedListener(ValueListener<Configuration> listener);
}
