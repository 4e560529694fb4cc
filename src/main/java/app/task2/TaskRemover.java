/*
 * doFinally hook that removes a task from the runner's map once it completes, fails or is
 * disposed, then logs how many tasks remain. After it runs, cancelTask returns false for that id.
 */
package app.task2;

public final class TaskRemover implements io.reactivex.functions.Action {
    public final BackgroundTaskRunner runner;
    public final String taskId;

    @Override
    public final void run() {
        synchronized (this.runner.tasks) {
            this.runner.tasks.remove(this.taskId);
            this.runner.log(this.taskId, "Finished background execution of task (" + "now executing " + this.runner.tasks.size() + " task(s)" + ").");
        }
    }

    public TaskRemover(BackgroundTaskRunner backgroundTaskRunner, String taskId) {
        this.runner = backgroundTaskRunner;
        this.taskId = taskId;
    }
}
