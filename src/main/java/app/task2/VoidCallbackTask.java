/*
 * Adapter for tasks without a result that turns the finished snapshot into onSuccess. That call
 * comes before onFinished, because the final snapshot arrives before completion.
 */
package app.task2;

public final class VoidCallbackTask extends DefaultTaskListenerAdapter<Void> {
    public final TaskSuccessCallback successCallback;

    public VoidCallbackTask(BackgroundTask.TaskListener taskListener, TaskSuccessCallback taskSuccessCallback) {
        super(taskListener);
        this.successCallback = taskSuccessCallback;
    }

    @Override
    public final void onProgress() {
    }

    @Override
    public final void onResult(String taskId, Void result) {
        successCallback.onSuccess(taskId);
    }
}
