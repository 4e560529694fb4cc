/*
 * A no-argument source of a value; FlagValue calls it to read a flag's current setting.
 */
package animation.factory;

public interface ValueSupplier<V> {
    public V get();
}
