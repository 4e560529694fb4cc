package app.executor;

import java.util.concurrent.Executor;

/**
 * Executor that hands commands to the task executor's delegate executor, using a singleton instance.
 */
public final class MainExecutor implements Executor {
    public static final MainExecutor instance = new MainExecutor();

    @Override
    public void execute(final Runnable command) {
        // Reads the delegate on every call, so replacing TaskExecutor's delegate redirects later
        // commands.
        TaskExecutor.getInstance().delegate.executor.execute(command);
    }
}
