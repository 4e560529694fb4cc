/*
 * Builds a SettingsStore from a context, the settings and XMPP preference holders and the
 * application context holder, pulling each from its provider on every get().
 */
package app.settings2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory {
    public final Provider<AppContextHolder> appContextHolderProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SettingsPreferences> settingsPreferencesProvider;
    public final Provider<XmppPreferences> xmppPreferencesProvider;

    /**
     * Parameter order matches the SettingsStore constructor: context, settings preferences,
     * context holder, then XMPP preferences.
     */
    public SettingsStoreFactory(Provider<Context> contextProvider, Provider<SettingsPreferences> settingsPreferencesProvider, Provider<AppContextHolder> appContextHolderProvider, Provider<XmppPreferences> xmppPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.settingsPreferencesProvider = settingsPreferencesProvider;
        this.appContextHolderProvider = appContextHolderProvider;
        this.xmppPreferencesProvider = xmppPreferencesProvider;
    }

    @Override
    public final Object get() {
        // This factory makes a new SettingsStore on each call; it does not itself enforce the
        // class's @Singleton scope.
        return new SettingsStore(this.contextProvider.get(), this.settingsPreferencesProvider.get(), this.appContextHolderProvider.get(), this.xmppPreferencesProvider.get());
    }
}
