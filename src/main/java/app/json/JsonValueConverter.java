package app.json;

/**
 * The type parameter does not constrain the argument; convert accepts any Object.
 */
public interface JsonValueConverter<T> {
    /**
     * Converts the given value to a JSON element.
     */
    JsonElement convert(Object value);
}
