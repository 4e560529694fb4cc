/*
 * Bounded array-backed object pool: release puts an instance on top, and acquire takes the most
 * recently released one back, so reuse is last-in first-out.
 */
package app.util2;

public class SimplePool<T> implements Pool<T> {

    public final Object[] pool;

    public int size;

    public SimplePool(final int maxPoolSize) {
        // A size of zero or less is rejected, because the pool could never hold anything.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        pool = new Object[maxPoolSize];
    }

    @Override
    public boolean release(T element) {
        // Compares by identity against every held slot, so releasing costs O(size) and the same
        // instance cannot be stored twice, while distinct but equal objects are accepted.
        if (isInPool(element)) {

            throw new IllegalStateException("Already in the pool!");
        }

        if (size < pool.length) {
            pool[size] = element;
            size++;

            return true;
        }

        // When the pool is full the element is not stored, and the caller keeps it.
        return false;
    }

    @Override
    public T acquire() {

        if (size > 0) {
            final int index = size - 1;
            T element = (T) pool[index];
            // Nulling the slot keeps the pool from holding a reference to an object it has handed
            // out.
            pool[index] = null;
            size--;
            return element;
        }

        return null;
    }

    private boolean isInPool(final T element) {
        for (int index = 0; index < size; index++) {
            if (pool[index] == element) {
                return true;
            }
        }

        return false;
    }
}
