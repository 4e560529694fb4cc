package app.json;

import app.json.reflect.TypeToken;

/**
 * Abstract Type Adapter factory
 */
public interface TypeAdapterFactory {
    /**
     * Returns a type adapter for {@code type}.
     */
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
