/*
 * Runs RxJava work on an Android Handler's thread by wrapping each Runnable in a ScheduledRunnable
 * and posting it as a Message with zero delay. scheduleDirect posts straight to the handler.
 * createWorker returns a HandlerWorker whose messages carry the worker as their obj token, so
 * disposing the worker drops all of its pending messages at once. Errors thrown by tasks go to
 * ErrorHelper instead of reaching the Handler.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.ErrorHelper;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    /**
     * dispose() removes this runnable's pending post from the handler; a run already in progress
     * is not interrupted.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public volatile boolean disposed;
        public final Runnable task;

        public ScheduledRunnable(Handler handler2, Runnable task2) {
            this.handler = handler2;
            this.task = task2;
        }

        @Override
        public final void dispose() {
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final void run() {
            // Catching here keeps a failing task from throwing out of the looper's dispatch.
            try {
                this.task.run();
            } catch (Throwable t) {
                ErrorHelper.reportUncaughtError(t);
            }
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final boolean async;
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler2, boolean async2) {
            this.handler = handler2;
            this.async = async2;
        }

        /**
         * Posts with no delay: the unit parameter is not used, and zero nanoseconds converts to 0
         * ms.
         */
        @Override
        @SuppressLint({"NewApi"})
        public final Disposable c(Runnable run, TimeUnit unit) {
            TimeUnit timeUnit = TimeUnit.NANOSECONDS;
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(timeUnit, "unit == null");
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
            Message message = Message.obtain(this.handler, scheduled);
            // Tagging the message with the worker lets dispose() remove each of this worker's
            // messages through removeCallbacksAndMessages(this).
            message.obj = this;
            // Asynchronous messages are not held back by sync barriers in the looper; createWorker
            // passes false, so this stays off for workers it creates.
            if (this.async) {
                Message message2 = message;
                message2.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, timeUnit.toMillis(0));
            // Checked again because dispose() may run on another thread between the first check
            // and the send; in that case the post is removed and an empty disposable is returned.
            if (!this.disposed) {
                return scheduled;
            }
            this.handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }

        @Override
        public final void dispose() {
            // The flag is set before messages are removed, so a racing c() either returns early or
            // catches it in its second check.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }

    public HandlerScheduler(Handler handler2) {
        this.handler = handler2;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final Disposable scheduleDirect(Runnable run) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        Objects.requireNonNull(timeUnit, "unit == null");
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
        // These messages have no obj token, so they can only be cancelled one at a time through
        // the returned ScheduledRunnable.
        this.handler.sendMessageDelayed(Message.obtain(this.handler, scheduled), timeUnit.toMillis(0));
        return scheduled;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, false);
    }
}
