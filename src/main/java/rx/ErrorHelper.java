/*
 * Static helpers for reactive error handling: one runs a Callable and insists on a non-null h_2
 * result, and the other prints an error that cannot be delivered and then passes it to the current
 * thread's uncaught exception handler.
 */
package rx;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

import ui.h_2;

public final class ErrorHelper {

    public static h_2 requireScheduler(Callable<h_2> action) {
        try {
            h_2 callable = action.call();
            if (callable == null) {
                // This is thrown inside the try, so this NullPointerException also goes through
                // the catch and wrapOrThrow like any failure from call().
                throw new NullPointerException("Scheduler Callable result can't be null");
            }

            return callable;
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static void reportUncaughtError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException) &&
                !(error instanceof MissingBackpressureException) &&
                !(error instanceof IllegalStateException) &&
                !(error instanceof NullPointerException) &&
                !(error instanceof IllegalArgumentException) &&
                !(error instanceof CompositeException)) {
            // Errors of the listed kinds and their subclasses pass through unchanged. Anything
            // else, such as an IOException, is wrapped, so the handler receives an
            // UndeliverableException with the original error as its cause.
            error = new UndeliverableException(error);
        }

        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        handler.uncaughtException(thread, error);
    }
}
