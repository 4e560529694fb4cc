/*
 * Holds a value that may be absent, with a null value meaning absent.
 */
package app.state2;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class OptionalValue<T> {
    public static final OptionalValue<?> EMPTY = new OptionalValue<>();
    public final T value;

    public OptionalValue() {
        this.value = null;
    }

    public static <T> OptionalValue<T> of(T value) {
        // A null argument returns the shared EMPTY instead of a new object, so of(null) never
        // throws, while of("a").get() returns "a".
        return value == null ? (OptionalValue<T>) EMPTY : new OptionalValue<>(value);
    }

    public T get() {
        T t = value;
        if (t != null) {
            return t;
        }
        throw new NoSuchElementException("No value present");
    }

    public OptionalValue(T value) {
        // Unlike of, this constructor rejects null with a NullPointerException.
        this.value = Objects.requireNonNull(value, "value for optional is empty.");
    }

    public boolean isPresent() {
        return value != null;
    }
}
