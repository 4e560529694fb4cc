/*
 * Result holder for a task, shaped by the constructor used. The no-argument constructor gives
 * RUNNING, a value gives SUCCESS and an ErrorInfo gives FAILURE, and each leaves the other payload
 * null.
 */
package jp.co.prirevia.join.domain.model;

import app.error.ErrorInfo;

public final class ProgressUpdate<T> {

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILURE
    }

    /**
     * The only mutable field; every constructor sets it to 0.
     */
    public Integer progress;
    public final T value;
    public final ErrorInfo error;
    public final Status status;

    public ProgressUpdate() {
        this(Status.RUNNING, null, null);
    }

    public ProgressUpdate(final T value) {
        this(Status.SUCCESS, value, null);
    }

    public ProgressUpdate(final ErrorInfo error) {
        this(Status.FAILURE, null, error);
    }

    public ProgressUpdate(Status status, T value, ErrorInfo error) {
        progress = 0;
        this.value = value;
        this.error = error;
        this.status = status;
    }
}
