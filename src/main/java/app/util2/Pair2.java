package app.util2;

/**
 * Container to ease passing around a tuple of two objects. This object provides equality and
 * hashing based on its components and a sensible {@code toString()} method.
 */
public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(final F first, final S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object object) {
        // Null gives false; any Pair2 matches regardless of type arguments, and its components are
        // compared null-safely.
        if (!(object instanceof Pair2)) {
            return false;
        }

        final Pair2<?, ?> other = (Pair2<?, ?>) object;
        return (ObjectUtils.areEqual(other.first, first)
                && ObjectUtils.areEqual(other.second, second));
    }

    @Override
    public String toString() {
        return ("Pair{" + first + " " + second + "}");
    }

    @Override
    public int hashCode() {
        // XOR makes (a, b) and (b, a) hash alike and gives 0 for equal components; equal pairs
        // still hash equal.
        return ((first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode()));
    }
}
