/*
 * Fixed stack of at most 256 objects: pop returns null when empty and push returns false when
 * full, instead of growing.
 */
package app.solver.pool;

public final class ObjectStack<T> {
    public final Object[] elements;
    public int size;

    public ObjectStack() {
        elements = new Object[256];
    }

    public final T pop() {
        final int count = size;
        if (count > 0) {
            final int index = count - 1;
            final Object[] objects = elements;
            final Object object = objects[index];
            // Clearing the vacated slot drops the stack's reference, so a popped object is not
            // kept reachable through the array.
            objects[index] = null;
            size = count - 1;
            return (T) object;
        }

        return null;
    }

    public final boolean push(final T element) {
        final int count = size;
        final Object[] objects = elements;
        if (count < objects.length) {
            objects[count] = element;
            size = count + 1;
            return true;
        }

        return false;
    }
}
