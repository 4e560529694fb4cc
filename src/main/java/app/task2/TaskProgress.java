package app.task2;

/**
 * Represents the progress of a running background task.
 */
public class TaskProgress<T> {
    /**
     * Progress of the task.
     */
    public int progress = 0;

    /**
     * Result of the task when finished, or {@code null} in other cases.
     */
    public T result = null;

    /**
     * If {@code true} then the task is finished (successfully).
     */
    public boolean finished;

    /**
     * The current state of the task.
     */
    public static final class TaskSnapshot<T>  {
        public boolean finished;
        public int progress;
        public T value;

        public TaskSnapshot(int progress, Object value, boolean finished) {
            this.finished = finished;
            this.progress = progress;
            this.value = (T) value;
        }
    }

    public final TaskProgress.TaskSnapshot<T> snapshot() {
        return new TaskProgress.TaskSnapshot(this.progress, this.result, this.finished);
    }
}
