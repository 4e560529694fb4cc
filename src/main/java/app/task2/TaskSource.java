/*
 * Concrete task source that binds TaskObservableBase to the TaskObserver whose task it runs.
 */
package app.task2;

import logging.Logger;

public final class TaskSource extends TaskObservableBase<Object> {
    public final TaskObserver task;

    public TaskSource(Logger logger, TaskObserver observer) {
        super(logger);
        this.task = observer;
    }
}
