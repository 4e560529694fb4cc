/*
 * Runs one onLoadSucceeded call for a given listener and load, so that notification can be queued
 * as a task.
 */
package jp.co.prirevia.join.infrastructure.service.file;

public final class LoadSuccessTask implements Runnable {
    public final  FileLoad load;
    public final  FileLoadTracker.FileLoadListener listener;
    public LoadSuccessTask(FileLoadTracker.FileLoadListener listener, FileLoad load)
    {
        this.listener = listener;
        this.load = load;
    }
    @Override
    public final void run() {
        listener.onLoadSucceeded(load);
    }
}
