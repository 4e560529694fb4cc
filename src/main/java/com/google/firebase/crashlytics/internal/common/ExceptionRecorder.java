/*
 * Records a crash by submitting an ExceptionCallable to the controller's background executor, then
 * blocks until that task finishes.
 */
package com.google.firebase.crashlytics.internal.common;

import reporting.ExceptionCallable;
import reporting.TaskAwaiter;

import java.util.Date;
import java.util.Objects;

import async.Task;

import settings.DialogItem;

public final class ExceptionRecorder implements CrashlyticsUncaughtHandler.ExceptionListener {
    public final CrashlyticsController controller;

    public final void recordException(final DialogItem dialogItem, final Thread thread, final Throwable throwable) {

        CrashlyticsController controller = this.controller;
        // Locking the controller means concurrent crashes on several threads are recorded one at a
        // time.
        synchronized (controller) {

            Objects.toString(throwable);
            thread.getName();

            final Date date = new Date();
            // The Date is taken here, on the crashing thread, before the task is queued.
            final ExceptionCallable exceptionCallable = new ExceptionCallable(controller, date, throwable, thread, dialogItem);
            final Task backgroundTask = controller.backgroundExecutor.submit(exceptionCallable);
            try {
                // Waiting holds the caller, such as CrashlyticsUncaughtHandler before it
                // delegates, until recording ends. Any exception from the wait is dropped.
                TaskAwaiter.await(backgroundTask);
            } catch (Exception e) {
            }
        }

    }

    public ExceptionRecorder(final CrashlyticsController controller) {
        this.controller = controller;
    }
}
