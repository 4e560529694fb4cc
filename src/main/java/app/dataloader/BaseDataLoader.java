package app.dataloader;

import org.greenrobot.greendao.query.LazyList;

import app.error.ErrorInfo;
import app.error.Outcome;

import app.errorprocessing.ErrorProcessor;

import logging.Logger;

import app.persistence.EventBusHelper;

import app.task2.BackgroundTask;
import app.task2.BackgroundTaskRunner;
import app.task2.TaskProgress;

import app.util3.ObservableValue;

/**
 * Data loader that is given {code Outcome<T>} object. This usually means {@code Outcome<List<T>>}
 * object.
 * @param <P> Types of parameters needed to load data.
 * @param <T> Type of loaded object.
 */
public abstract class BaseDataLoader<P, T> extends ObservableValue<Outcome<T>>
        implements BackgroundTask.ResultListener<T> {

    public final BackgroundTaskRunner executor;
    public final EventBusHelper eventBus;
    public final ErrorProcessor errorFactory;
    public final Logger logger;

    /**
     * Non-null while a load runs. It holds the runner's tag and is cleared in onFinished.
     */
    public String loadTag;
    /**
     * Set by load() during a running load. Any number of such calls still queue only one reload.
     */
    public boolean reloadPending;
    /**
     * While false, results and failures are dropped and queued reloads are not started.
     */
    public boolean active;

    public BaseDataLoader(
            BackgroundTaskRunner executor,
            EventBusHelper eventBus,
            ErrorProcessor errorFactory,
            Logger logger
    ) {
        this.executor = executor;
        this.eventBus = eventBus;
        this.errorFactory = errorFactory;
        this.logger = logger;
    }

    /**
     * Start loading the data. If there is a request for loading data
     * currently in progress, the new request will be queued.
     */
    public final void load() {
        if (loadTag != null) {
            logInfo("Data load request received while loading data - queuing.");
            reloadPending = true;
            return;
        }

        // Loads emergency cases with the loader's current query and ids.
        EmergencyCaseLoader caseLoader = (EmergencyCaseLoader) this;
        // The query and ids are captured now, so later changes to them apply only to the next
        // load.
        EmergencyCaseLoader.LoadParams params =
                new EmergencyCaseLoader.LoadParams(caseLoader.searchQuery, caseLoader.caseIds);

        // This loader receives the task's callbacks, and the returned tag marks the load as
        // running.
        loadTag = executor.startTaskWithResult(
            new BackgroundTask<T>() {
                @Override
                public void execute(TaskProgress<T> p) throws Exception {
                    EmergencyCaseLoader loader = (EmergencyCaseLoader) BaseDataLoader.this;
                    p.result = (T) loader.repository.queryCases(params.query, params.ids);
                }
            },
            this
        );
    }

    /**
     * Makes the loader active: it takes the database change events (through the event bus) and
     * starts a first load. Does nothing when already started.
     */
    public final void start() {
        if (active) {
            return;
        }
        active = true;
        eventBus.register(this);
        load();
    }

    /**
     * Makes the loader inactive: results of a running load are dropped and change events no longer
     * reach it.
     */
    public final void stop() {
        active = false;
        eventBus.unregister(this);
    }

    public final T currentData() {
        Outcome<T> currentOutcome = value;

        // Null when nothing has loaded yet or the last load failed.
        return currentOutcome != null && currentOutcome.isSuccess() ? currentOutcome.value : null;
    }

    @Override
    public final void onResult(String tag, T result) {
        // An inactive loader keeps its current value and list untouched.
        if (!active) {
            if (result != null) {
                ((LazyList) result).close();
            }
            return;
        }

        // Assumes T is a LazyList. The old list is closed before being replaced, so only the
        // newest one stays open.
        LazyList previousList = (LazyList) currentData();
        if (previousList != null) {
            logInfo("Data loaded - closing previously lazy list.");
            previousList.close();
        }

        setValue(new Outcome<T>(result));
    }

    /**
     * Cancellation leaves the current value and its list as they are.
     */
    @Override
    public final void onCancelled(String tag) { /* Nothing to do */ }

    @Override
    public final void onFailed(String tag, Throwable error) {
        if (!active) {
            return;
        }

        LazyList previousList = (LazyList) currentData();
        if (previousList != null) {
            logInfo("Data load failed - closing previously lazy list.");
            previousList.close();
        }

        // A failure is stored as error code -3 with its cause, and currentData then returns null.
        setValue(new Outcome<T>(new ErrorInfo(-3, error)));
    }

    @Override
    public final void onFinished(String tag) {
        // Clearing the tag first lets the load() below start instead of queuing again.
        loadTag = null;

        if (reloadPending) {
            reloadPending = false;
            // A reload queued while inactive is discarded, not kept for later.
            if (active) {
                load();
            }
        }
    }

    /**
     * All loader messages share one log tag.
     */
    public final void logInfo(String message) {
        logger.info("join_data_loader", message);
    }

    /**
     * Receives either the unwrapped success value or the error of an Outcome.
     */
    public interface LoaderListener<T> {
        void onSuccess(T data);

        void onError(ErrorInfo error);
    }
}
