package app.task2;

/**
 * Listener to the result of a {@link BackgroundTask} that has the operation result expressed as
 * the success or failure of the {@link BackgroundTask#execute(TaskProgress)} method.
 */
public interface TaskSuccessCallback extends BackgroundTask.TaskListener {
    void onSuccess(String taskId);
}
