/*
 * Adapter that passes the task result to a ResultListener. startTaskWithResult also passes the
 * same listener as the callback, so it receives finish, failure and cancel as well.
 */
package app.task2;

public final class ResultForwardingTask extends DefaultTaskListenerAdapter {
    public final BackgroundTask.ResultListener resultListener;

    public ResultForwardingTask(BackgroundTask.TaskListener taskListener, BackgroundTask.ResultListener resultListener) {
        super(taskListener);
        this.resultListener = resultListener;
    }

    @Override
    public final void onProgress() {
    }

    @Override
    public final void onResult(String taskId, Object result) {
        resultListener.onResult(taskId, result);
    }
}
