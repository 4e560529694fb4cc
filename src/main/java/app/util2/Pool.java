package app.util2;

/**
 * Interface for managing a pool of objects.
 */
public interface Pool<T> {

    /**
     * @return An instance from the pool if such, null otherwise.
     */
    T acquire();

    /**
     * Release an instance to the pool.
     *
     * @return true if the instance was put into the pool, false otherwise
     */
    boolean release(T element);
}
