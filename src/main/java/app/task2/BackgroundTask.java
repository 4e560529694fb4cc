/*
 * Contract for work run by BackgroundTaskRunner, plus the listener types it reports to.
 * TaskListener covers cancel, finish and failure; ResultListener adds the result, and
 * ProgressListener adds a progress tick. CallbackAdapter gives empty cancel and finish handlers,
 * and its onCancelled is final, so subclasses cannot override it.
 */
package app.task2;

/**
 * Class that implements an algorithm that is executed on a background thread.
 */
public interface BackgroundTask<T> {
    interface TaskListener {
        void onCancelled(String taskId);

        void onFinished(String taskId);

        void onFailed(String taskId, Throwable throwable);
    }

    abstract class CallbackAdapter implements TaskListener {
        public final void onCancelled(String taskId) {
        }

        public void onFinished(String taskId) {
        }
    }

    interface ResultListener<T> extends TaskListener {
        void onResult(String taskId, T result);
    }

    abstract class DefaultResultListener<T> extends CallbackAdapter implements ResultListener<T> {
    }

    interface ProgressListener<T> extends ResultListener<T> {
        void onProgress();
    }

    void execute(TaskProgress<T> progress) throws Exception;
}
