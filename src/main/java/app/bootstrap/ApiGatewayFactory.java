/*
 * Dagger factory that assembles a MediaRequestHandler from the app Context, a CacheFileManager, a
 * BackgroundTaskRunner, an ErrorProcessor and a Logger. get() pulls one value from each provider
 * into a local and passes them on in that order. create() is a static shortcut for the
 * constructor.
 */
package app.bootstrap;

import android.content.Context;

import javax.inject.Provider;

import app.cache.CacheFileManager;
import app.task2.BackgroundTaskRunner;

import app.errorprocessing.ErrorProcessor;

import logging.Logger;

import dagger.internal.Factory;

public final class ApiGatewayFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<CacheFileManager> fileManagerProvider;
    public final Provider<BackgroundTaskRunner> executorProvider;
    public final Provider<ErrorProcessor> errorMapperProvider;
    public final Provider<Logger> loggerProvider;

    public ApiGatewayFactory(Provider<Context> contextProvider,
                             Provider<CacheFileManager> fileManagerProvider,
                             Provider<BackgroundTaskRunner> executorProvider,
                             Provider<ErrorProcessor> errorMapperProvider,
                             Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.executorProvider = executorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each provider is read once per get(), in the same order as the handler's constructor
        // arguments.
        Context context = this.contextProvider.get();
        CacheFileManager prefs = this.fileManagerProvider.get();
        BackgroundTaskRunner executor = this.executorProvider.get();
        ErrorProcessor errorMapper = this.errorMapperProvider.get();
        Logger logger = this.loggerProvider.get();
        // The CacheFileManager goes in under the local name prefs, and a new handler is returned
        // on every call.
        return new MediaRequestHandler(context, prefs, executor, errorMapper, logger);
    }

    /**
     * Same as calling the constructor directly; no factory instance is cached or reused here.
     */
    public static ApiGatewayFactory create(Provider<Context> contextProvider, Provider<CacheFileManager> fileManagerProvider, Provider<BackgroundTaskRunner> executorProvider, Provider<ErrorProcessor> errorMapperProvider, Provider<Logger> loggerProvider) {
        return new ApiGatewayFactory(contextProvider, fileManagerProvider, executorProvider, errorMapperProvider, loggerProvider);
    }
}
