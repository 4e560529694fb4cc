/*
 * Wraps another TypeAdapter so nulls never reach it: a JSON null token reads as Java null, and a
 * null object writes a JSON null.
 */
package app.json;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * A Gson type adapter that is null-safe and that delegates to another type adapter.
 */
public final class NullSafeTypeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed here, or the reader would still sit on it at the
            // next read.
            reader.nextNull();
            return null;
        }

        return delegate.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            delegate.write(writer, object);
        }
    }
}
