package app.task2;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import logging.Logger;

public final class BackgroundTaskRunner {
    public final Logger logger;
    public final ui.h_2 observeScheduler;
    public final ui.h_2 subscribeScheduler;
    public final HashMap tasks = new HashMap();

    public BackgroundTaskRunner(ui.h_2 subscribeScheduler, ui.h_2 observeScheduler, Logger logger) {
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

        ObservableCreate observable = new ObservableCreate(new TaskSource(logger, observer));

        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        ObservableSubscribeOn observable6 = new ObservableSubscribeOn(observable, subscribeScheduler);
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }

        int bufferSize = ui.c_2.a;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        ObservableObserveOn observable3 = new ObservableObserveOn(observable6, observeScheduler, bufferSize);

        ObservableDoFinally observable4 = new ObservableDoFinally(new cj.b_2(observable3, new TaskCanceller(this, observer)), new TaskRemover(this, taskId));

        observable4.subscribe(observer);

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
