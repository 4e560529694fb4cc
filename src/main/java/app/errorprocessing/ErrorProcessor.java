package app.errorprocessing;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.error.ErrorInfo;

/** Turns a failure of a background task into the error its screen reports (-1: unknown error). */
@Singleton
public final class ErrorProcessor {
    @Inject
    public ErrorProcessor() {
    }

    public ErrorInfo toErrorInfo(Throwable throwable) {
        return new ErrorInfo(-1, throwable);
    }

    /** The same as {@link #toErrorInfo(Throwable)}, under the name the media request handler calls. */
    public ErrorInfo createError(Throwable throwable) {
        return toErrorInfo(throwable);
    }

    /** The same as {@link #toErrorInfo(Throwable)}, under the name the XMPP case fetcher calls. */
    public ErrorInfo mapException(Throwable throwable) {
        return toErrorInfo(throwable);
    }

    /** An error the app itself found, with its own code (e.g. -14: the location lookup timed out). */
    public ErrorInfo toErrorInfo(int errorCode, Throwable throwable) {
        return new ErrorInfo(errorCode, throwable);
    }
}
