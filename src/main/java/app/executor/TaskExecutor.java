/*
 * Lazily creates one process-wide executor that forwards posted work to a replaceable delegate,
 * starting with the default delegate built in the constructor.
 */
package app.executor;

import android.os.Looper;

import concurrent.AbstractTaskExecutor;

/**
 * Singleton {@link AbstractTaskExecutor} that forwards work to a delegate.
 *
 */
public final class TaskExecutor extends AbstractTaskExecutor {

    public static volatile TaskExecutor instance;

    public ExecutorDelegate delegate;

    public final ExecutorDelegate defaultExecutor;

    public TaskExecutor() {
        defaultExecutor = new ExecutorDelegate();
        delegate = defaultExecutor;
    }

    /**
     * Double-checked locking: the volatile field lets later calls return without locking, and the
     * recheck inside the lock stops concurrent first callers from each creating an instance.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }

        return instance;
    }

    public boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    public void post(final Runnable runnable) {
        delegate.post(runnable);
    }

}
