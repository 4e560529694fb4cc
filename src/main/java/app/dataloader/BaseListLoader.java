/*
 * Base for loaders whose result is a greenDAO LazyList, which is what lets BaseDataLoader close
 * the previous list when a new result or a failure arrives.
 */
package app.dataloader;

import java.util.List;

import org.greenrobot.greendao.query.LazyList;

import app.errorprocessing.ErrorProcessor;

import logging.Logger;

import app.persistence.EventBusHelper;

import app.task2.BackgroundTaskRunner;

public abstract class BaseListLoader<P, T> extends BaseDataLoader<P, LazyList<T>> {

    public BaseListLoader(
            BackgroundTaskRunner executor,
            EventBusHelper eventBus,
            ErrorProcessor errorProcessor,
            Logger logger
    ) {
        super(executor, eventBus, errorProcessor, logger);
    }

    /**
     * Listener typed on List<T>, since a LazyList is delivered as a plain List.
     */
    public interface ListListener<T> extends BaseDataLoader.LoaderListener<List<T>>{}
}
