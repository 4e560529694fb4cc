/*
 * Holds one mutable value, set first to a name.
 */
package app.media;

public final class NamedValue {
    public Object value;

    public NamedValue(String name) {
        this.value = name;
    }
}
