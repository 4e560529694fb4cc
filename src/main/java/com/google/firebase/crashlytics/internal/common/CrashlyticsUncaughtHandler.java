/*
 * Uncaught-exception handler that records the crash through its listener, then always hands the
 * same thread and throwable on to the handler it wraps. handlingException is true while a call is
 * in progress.
 */
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.atomic.AtomicBoolean;

import settings.DialogItem;

public final
class CrashlyticsUncaughtHandler implements Thread.UncaughtExceptionHandler {

    public final ExceptionListener listener;
    public final DialogItem settings;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final AtomicBoolean handlingException;

    public CrashlyticsUncaughtHandler(final CrashlyticsUncaughtHandler.ExceptionListener listener, final DialogItem settings, final Thread.UncaughtExceptionHandler defaultHandler) {

        this.listener = listener;
        this.settings = settings;
        this.defaultHandler = defaultHandler;
        handlingException = new AtomicBoolean(false);
    }

    public interface ExceptionListener {
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        handlingException.set(true);

        try {
            ExceptionListener listener;
            // With a null thread or throwable nothing is recorded, but the finally block still
            // delegates. The listener is cast to ExceptionRecorder. A listener of another type
            // throws ClassCastException, which the empty catch swallows like any other Exception
            // from recording.
            if (thread != null && throwable != null) {
                listener = this.listener;
                ((ExceptionRecorder) listener).recordException(this.settings, thread, throwable);
            }
        } catch (Exception e) {
        } finally {
            this.defaultHandler.uncaughtException(thread, throwable);
            this.handlingException.set(false);
        }
    }

}
