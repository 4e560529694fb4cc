/*
 * Per-task observer that turns snapshot events into listener calls and holds the disposable that
 * cancelTask uses. Success reaches the listener as onResult then onFinished, and failure as
 * onFailed then onFinished. Every snapshot also triggers onProgress.
 */
package app.task2;

import logging.Logger;

public final class TaskObserver<T> implements io.reactivex.Observer<Object> {
    public final String taskId;
    /**
     * The source sets this before running the task, so the task executes at most once.
     */
    public boolean executed;
    public final DefaultTaskListenerAdapter<T> listener;
    public final BackgroundTask<T> task;
    public final Logger logger;
    /**
     * Null until onSubscribe; BackgroundTaskRunner.cancelTask treats null as not cancellable.
     */
    public io.reactivex.disposables.Disposable disposable;

    public TaskObserver(String taskId, BackgroundTask<T> backgroundTask, DefaultTaskListenerAdapter<T> taskListenerAdapter, Logger logger) {
        this.listener = taskListenerAdapter;
        this.logger = logger;
        this.task = backgroundTask;
        this.taskId = taskId;
    }

    public final void log(String log) {
        logger.debug("[" + taskId + "] " + log);
    }

    public final void onComplete() {
        log("Task complete.");
        this.listener.onFinished(this.taskId);
    }

    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        log("Task started.");
        this.disposable = disposable;
    }

    public final void onError(Throwable e) {
        log("Task failed.");
        this.listener.onFailed(this.taskId, e);
        this.listener.onFinished(this.taskId);
    }

    public final void onNext(Object obj) {
        TaskProgress.TaskSnapshot taskSnapshot = (TaskProgress.TaskSnapshot) obj;
        BackgroundTask.ProgressListener progressListener = this.listener;
        int progress = taskSnapshot.progress;
        progressListener.onProgress();
        // Only the final snapshot carries the result; for a Void task the value is null.
        if (taskSnapshot.finished) {
            log("Task succeeded.");
            this.listener.onResult(taskId, (T) taskSnapshot.value);
        }
    }
}
