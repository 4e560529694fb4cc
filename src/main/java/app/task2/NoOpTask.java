package app.task2;

/**
 * Background task result listener that does not do anything.
 */
public final class NoOpTask extends DefaultTaskListenerAdapter {
    public NoOpTask() {
        super(null);
    }

    @Override
    public final void onProgress() {
    }

    @Override
    public final void onResult(String taskId, Object result) {
    }
}
