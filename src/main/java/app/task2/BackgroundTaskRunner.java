/*
 * Runs BackgroundTask objects as RxJava observables and tracks them by string id. startTask
 * registers a TaskObserver in the shared tasks map under a fresh id, then subscribes it to a
 * TaskSource. TaskCanceller and TaskRemover hook into that chain to report cancellation and to
 * drop the map entry. The three convenience starters differ only in the listener adapter they
 * pass.
 */
package app.task2;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import logging.Logger;

public final class BackgroundTaskRunner {
    public final Logger logger;
    public final Scheduler observeScheduler;
    public final Scheduler subscribeScheduler;
    /**
     * Maps each task id to its TaskObserver. Every access, including the one in TaskRemover, locks
     * the map itself.
     */
    public final HashMap tasks = new HashMap();

    public BackgroundTaskRunner(Scheduler subscribeScheduler, Scheduler observeScheduler, Logger logger) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.logger = logger;
    }

    public final boolean cancelTask(String taskId) {
        TaskObserver task;
        synchronized (this.tasks) {
            task = (TaskObserver) this.tasks.get(taskId);
        }
        if (task == null) {
            return false;
        }
        log(taskId, "Cancelling execution of background task.");
        // The disposable is set only in onSubscribe. A task not yet subscribed, or one already
        // disposed, therefore cannot be cancelled and yields false.
        if (task.disposable == null || task.disposable.isDisposed()) {
            return false;
        }
        task.disposable.dispose();
        return true;
    }

    public final void log(String taskId, String message) {
        logger.debug("[" + taskId + "] " + message);
    }

    public final <T> String startTask(BackgroundTask<T> task, DefaultTaskListenerAdapter<T> listener) {
        TaskObserver observer;
        String taskId;

        synchronized (tasks) {

            // Random UUIDs are drawn until one is not already a key, so ids stay unique among
            // running tasks. Checking and inserting under one lock stops two starters from taking
            // the same id.
            while (true) {
                UUID uuid = UUID.randomUUID();
                if (!tasks.containsKey(uuid.toString())) {
                    taskId = uuid.toString();
                    observer = new TaskObserver(taskId, task, listener, logger);
                    tasks.put(taskId, observer);
                    log(taskId, "Starting execution of background task (" +
                            "now executing " + tasks.size() + " task(s)" + ").");

                    break;
                }
            }

        }

        // Runs on the subscribe scheduler and reports on the observe scheduler; a cancelled
        // task tells its listener, and a finished one leaves the task table.
        Observable.create(new TaskSource(logger, observer))
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnDispose(new TaskCanceller(this, observer))
                .doFinally(new TaskRemover(this, taskId))
                .subscribe(observer);

        // The id is returned after subscribing, so with an immediate scheduler the task may
        // already have finished and left the map.
        return taskId;
    }

    public final <T> String startTaskWithoutCallback(BackgroundTask<T> backgroundTask) {
        return startTask(backgroundTask, new NoOpTask());
    }

    public final <T> String startTaskWithResult(BackgroundTask<T> backgroundTask, BackgroundTask.ResultListener<T> resultListener) {
        return startTask(backgroundTask, new ResultForwardingTask(resultListener, resultListener));
    }

    public final String startTaskWithCallback(BackgroundTask<Void> backgroundTask, TaskSuccessCallback taskSuccessCallback) {
        return startTask(backgroundTask, new VoidCallbackTask(taskSuccessCallback, taskSuccessCallback));
    }
}
