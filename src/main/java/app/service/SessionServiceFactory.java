/*
 * Creates an UploadTaskFactory on each get() from five providers: settings storage, an Android
 * Context, a background task runner, a cache file manager and an error processor. They are
 * resolved and passed in that order.
 */
package app.service;

import android.content.Context;

import app.cache.CacheFileManager;

import app.settings2.SettingsStore;

import app.task2.BackgroundTaskRunner;

import app.errorprocessing.ErrorProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory {
    public final Provider<BackgroundTaskRunner> backgroundTaskRunnerProvider;
    public final Provider<CacheFileManager> cacheFileManagerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<ErrorProcessor> errorProcessorProvider;
    public final Provider<SettingsStore> settingsStoreProvider;

    /**
     * This parameter order is the one get() forwards to UploadTaskFactory, not the alphabetical
     * field order, so reordering here requires matching edits there.
     */
    public SessionServiceFactory(Provider<SettingsStore> settingsStoreProvider, Provider<Context> contextProvider, Provider<BackgroundTaskRunner> backgroundTaskRunnerProvider, Provider<CacheFileManager> cacheFileManagerProvider, Provider<ErrorProcessor> errorProcessorProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
        this.contextProvider = contextProvider;
        this.backgroundTaskRunnerProvider = backgroundTaskRunnerProvider;
        this.cacheFileManagerProvider = cacheFileManagerProvider;
        this.errorProcessorProvider = errorProcessorProvider;
    }

    @Override
    public final Object get() {
        // No instance is cached here, so whether the built factory or its dependencies are shared
        // depends on the providers' own scoping.
        return new UploadTaskFactory(this.settingsStoreProvider.get(), this.contextProvider.get(), this.backgroundTaskRunnerProvider.get(), this.cacheFileManagerProvider.get(), this.errorProcessorProvider.get());
    }
}
