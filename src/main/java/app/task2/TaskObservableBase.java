/*
 * Observable source that runs a task and emits its progress snapshots. It emits one at progress 0
 * before execute, then one marked finished at 100 that carries the task's result, then completion.
 * An exception from execute becomes onError, unless the subscriber has already disposed; in that
 * case it is only logged as a warning.
 */
package app.task2;

import logging.Logger;

public abstract class TaskObservableBase<T> implements io.reactivex.ObservableOnSubscribe<TaskProgress.TaskSnapshot<T>> {
    public final Logger logger;

    public TaskObservableBase(Logger logger) {
        this.logger = logger;
    }

    public final void subscribe(io.reactivex.ObservableEmitter<TaskProgress.TaskSnapshot<T>> observableEmitter) {
        try {
            ProgressEmitter progressEmitter = new ProgressEmitter(observableEmitter);
            progressEmitter.progress = 0;
            observableEmitter.onNext(progressEmitter.snapshot());
            // The cast means only TaskSource can extend this class. The executed flag on the
            // shared observer stops a resubscription from running the task a second time.
            TaskObserver task = ((TaskSource) this).task;
            if (!task.executed) {
                task.executed = true;
                task.task.execute(progressEmitter);
            }
            progressEmitter.progress = 100;
            progressEmitter.finished = true;
            observableEmitter.onNext(progressEmitter.snapshot());
            observableEmitter.onComplete();
        } catch (Exception exception) {
            if (!observableEmitter.isDisposed()) {
                this.logger.debug("Background task failed due to exception: " + exception);
                observableEmitter.onError(exception);
                return;
            }
            this.logger.warning("Ignoring exception caught after task cancelled: " + exception);
        }
    }

    public static final class ProgressEmitter<T> extends TaskProgress<T> {
        public ProgressEmitter(io.reactivex.ObservableEmitter observableEmitter) {
        }
    }
}
