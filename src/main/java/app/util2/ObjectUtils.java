package app.util2;

import java.util.Objects;

/**
 * Delegate class that provides additional operations on {@code null}-safe objects.
 */
public final class ObjectUtils {
    public static boolean areEqual(final Object left, final Object right) {
        return Objects.equals(left, right);
    }

    /**
     * Hashes the elements in order, so argument order matters; no arguments give 1.
     */
    public static int hashAll(final Object... values) {
        return Objects.hash(values);
    }
}
