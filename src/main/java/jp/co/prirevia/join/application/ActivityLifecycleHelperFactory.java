/*
 * Dagger factory that builds a new PasscodeLockMonitor on every get() call, taking a
 * ScreenLockProvider and a SettingsStore from its two providers, which the constructor only
 * stores.
 */
package jp.co.prirevia.join.application;

import javax.inject.Provider;

import account.update.ScreenLockProvider;
import app.settings2.SettingsStore;

public final class ActivityLifecycleHelperFactory implements dagger.internal.Factory {
    public final Provider<ScreenLockProvider> screenLockManagerProvider;
    public final Provider<SettingsStore> preferencesManagerProvider;

    public ActivityLifecycleHelperFactory(final Provider<ScreenLockProvider> screenLockManagerProvider,
                                          final Provider<SettingsStore> preferencesManagerProvider) {
        this.screenLockManagerProvider = screenLockManagerProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional, screen-lock provider first and settings store second, so they
        // must stay in the order the PasscodeLockMonitor constructor declares.
        return new PasscodeLockMonitor(this.screenLockManagerProvider.get(),
                this.preferencesManagerProvider.get());
    }
}
