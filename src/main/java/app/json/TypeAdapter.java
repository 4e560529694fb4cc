package app.json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Abstract type adapter
 */
public abstract class TypeAdapter<T> {
    /**
     * Writes the JSON representation of {@code object} to {@code writer}.
     *
     * @throws IOException if a read or write error occurs
     */
    public abstract void write(JsonWriter writer, T object) throws IOException;

    /**
     * Reads one JSON value (an object, array, string, number, boolean or null) and converts it to a
     * Java object. Returns the converted object.
     *
     * @return the converted Java object, which may be null
     * @throws IOException if a read or write error occurs
     */
    public abstract T read(JsonReader reader) throws IOException;
}
