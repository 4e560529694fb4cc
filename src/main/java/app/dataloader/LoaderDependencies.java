/*
 * Singleton bundle of the collaborators a loader needs: query repository, task runner, event bus,
 * error processor and logger, all fixed at construction.
 */
package app.dataloader;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.errorprocessing.ErrorProcessor;

import app.injection.CaseQueryHolder;

import logging.Logger;

import app.persistence.EventBusHelper;

import app.task2.BackgroundTaskRunner;

@Singleton
public final class LoaderDependencies {

    public final BackgroundTaskRunner executor;
    public final EventBusHelper eventBus;
    public final ErrorProcessor errorProcessor;
    public final Logger logger;
    public final CaseQueryHolder repository;

    /**
     * The constructor takes the repository first, unlike the field order;
     * LoaderDependenciesFactory passes its arguments in this constructor order.
     */
    @Inject
    public LoaderDependencies(
            CaseQueryHolder repository,
            BackgroundTaskRunner executor,
            EventBusHelper eventBus,
            ErrorProcessor errorProcessor,
            Logger logger
    ) {
        this.executor = executor;
        this.eventBus = eventBus;
        this.errorProcessor = errorProcessor;
        this.logger = logger;
        this.repository = repository;
    }

}
