/*
 * Listener adapter that forwards cancel, finish and failure to an optional wrapped TaskListener
 * and leaves onResult and onProgress to subclasses. A null callback, as NoOpTask passes, turns
 * those three into no-ops, so the runner can call them without checks.
 */
package app.task2;

public abstract class DefaultTaskListenerAdapter<T> implements BackgroundTask.ProgressListener<T> {
    public final BackgroundTask.TaskListener callback;

    public DefaultTaskListenerAdapter(BackgroundTask.TaskListener taskListener) {
        this.callback = taskListener;
    }

    public final void onCancelled(String taskId) {
        if (this.callback != null) {
            this.callback.onCancelled(taskId);
        }
    }

    public final void onFinished(String taskId) {
        if (this.callback != null) {
            this.callback.onFinished(taskId);
        }
    }

    public final void onFailed(String taskId, Throwable exception) {
        if (this.callback != null) {
            this.callback.onFailed(taskId, exception);
        }
    }
}
