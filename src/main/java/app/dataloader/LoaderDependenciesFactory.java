package app.dataloader;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.errorprocessing.ErrorProcessor;

import app.injection.CaseQueryHolder;

import logging.Logger;

import app.persistence.EventBusHelper;

import app.task2.BackgroundTaskRunner;

/**
 * Creates a new LoaderDependencies on every get(), asking each provider once per call.
 */
public final class LoaderDependenciesFactory implements Factory {

    public final Provider<CaseQueryHolder> repositoryProvider;
    public final Provider<BackgroundTaskRunner> executorProvider;
    public final Provider<EventBusHelper> schedulerProvider;
    public final Provider<ErrorProcessor> cacheProvider;
    public final Provider<Logger> loggerProvider;

    public LoaderDependenciesFactory(
            Provider<CaseQueryHolder> repositoryProvider,
            Provider<BackgroundTaskRunner> executorProvider,
            Provider<EventBusHelper> schedulerProvider,
            Provider<ErrorProcessor> cacheProvider,
            Provider<Logger> loggerProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Arguments go by position and must stay in the constructor's order: repository, executor,
        // scheduler, cache, logger.
        return new LoaderDependencies(
                repositoryProvider.get(),
                executorProvider.get(),
                schedulerProvider.get(),
                cacheProvider.get(),
                loggerProvider.get()
        );
    }
}
