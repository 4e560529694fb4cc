/*
 * Dispose hook that tells a task's listener the task was cancelled.
 */
package app.task2;

public final class TaskCanceller implements io.reactivex.functions.Action {
    public final BackgroundTaskRunner runner;
    public final TaskObserver task;

    public TaskCanceller(BackgroundTaskRunner backgroundTaskRunner, TaskObserver task) {
        this.runner = backgroundTaskRunner;
        this.task = task;
    }

    @Override
    public final void run() {
        // Disposal can happen on any thread, so the notice is reposted to the observe scheduler,
        // where the other listener callbacks run. A null callback means nothing is delivered.
        runner.observeScheduler.scheduleDirect(new Runnable() {
            @Override
            public final void run() {
                task.log("Task cancelled.");
                DefaultTaskListenerAdapter listener = task.listener;
                String task_id = task.taskId;
                if (listener.callback != null) {
                    listener.callback.onCancelled(task_id);
                }
            }
        });
    }
}
