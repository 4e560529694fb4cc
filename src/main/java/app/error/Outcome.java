/*
 * Holds either a value or an ErrorInfo; success means the error field is null.
 */
package app.error;

@Deprecated(forRemoval = true)
public final class Outcome<T> {
    public T value;
    public ErrorInfo error;

    public Outcome(T value) {
        this.value = value;
        this.error = null;
    }

    /**
     * A null error here yields an outcome that isSuccess() reports as successful.
     */
    public Outcome(ErrorInfo error) {
        this.value = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return this.error == null;
    }
}
