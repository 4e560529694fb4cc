/*
 * Dagger factory that builds a new CacheFileManager on each get() call from the injected Context.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;

import app.task2.BackgroundTaskRunner;

import javax.inject.Provider;

public final class CacheFileManagerFactory implements Factory {
    /**
     * Supplies the only value the constructed manager receives.
     */
    public final Provider<Context> contextProvider;
    public final Provider<BackgroundTaskRunner> executorProvider;
    public final Provider<CacheConfig> cacheConfigProvider;

    public CacheFileManagerFactory(
            Provider<Context> contextProvider,
            Provider<BackgroundTaskRunner> executorProvider,
            Provider<CacheConfig> cacheConfigProvider
    ) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.cacheConfigProvider = cacheConfigProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        // The executor and cache config providers are still called on each get(), but neither
        // result is passed on; only the context reaches the manager.
        executorProvider.get();
        cacheConfigProvider.get();
        return new CacheFileManager(
                context
        );
    }
}
