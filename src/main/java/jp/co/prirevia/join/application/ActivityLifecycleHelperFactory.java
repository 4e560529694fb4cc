package jp.co.prirevia.join.application;

import javax.inject.Provider;

import account.update.ScreenLockProvider;
import app.settings2.SettingsStore;

/**
 * Builds a PasscodeLockMonitor, not a class named after this factory.
 */
public final class ActivityLifecycleHelperFactory implements dagger.internal.Factory {
    public final Provider<ScreenLockProvider> dataStoreProvider;
    public final Provider<SettingsStore> errorReporterProvider;

    public ActivityLifecycleHelperFactory(final Provider<ScreenLockProvider> dataStoreProvider,
                                          final Provider<SettingsStore> errorReporterProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public final Object get() {
        // New instance per call. The screen-lock provider goes first, the settings store second.
        return new PasscodeLockMonitor(this.dataStoreProvider.get(),
                this.errorReporterProvider.get());
    }
}
