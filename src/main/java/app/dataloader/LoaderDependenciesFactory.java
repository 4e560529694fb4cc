/*
 * Dagger factory for LoaderDependencies. It holds one Provider per constructor argument and calls
 * them only inside get(). The five collaborators are therefore resolved when get() runs, not when
 * the factory is built.
 */
package app.dataloader;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.errorprocessing.ErrorProcessor;

import app.injection.CaseQueryHolder;

import logging.Logger;

import app.persistence.EventBusHelper;

import app.task2.BackgroundTaskRunner;

public final class LoaderDependenciesFactory implements Factory {

    /**
     * Its value becomes the repository field and is passed first.
     */
    public final Provider<CaseQueryHolder> repositoryProvider;
    public final Provider<BackgroundTaskRunner> executorProvider;
    public final Provider<EventBusHelper> eventBusProvider;
    public final Provider<ErrorProcessor> errorProcessorProvider;
    public final Provider<Logger> loggerProvider;

    /**
     * Only stores the providers; none is invoked here.
     */
    public LoaderDependenciesFactory(
            Provider<CaseQueryHolder> repositoryProvider,
            Provider<BackgroundTaskRunner> executorProvider,
            Provider<EventBusHelper> eventBusProvider,
            Provider<ErrorProcessor> errorProcessorProvider,
            Provider<Logger> loggerProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.eventBusProvider = eventBusProvider;
        this.errorProcessorProvider = errorProcessorProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * This factory keeps no instance itself: each call builds a new LoaderDependencies and calls
     * each of the five providers once.
     */
    @Override
    public Object get() {
        // Arguments go by position and must stay in the constructor's order: repository, executor,
        // eventBus, errorProcessor, logger.
        return new LoaderDependencies(
                repositoryProvider.get(),
                executorProvider.get(),
                eventBusProvider.get(),
                errorProcessorProvider.get(),
                loggerProvider.get()
        );
    }
}
