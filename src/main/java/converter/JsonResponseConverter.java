/*
 * Reads a response body as JSON into a T with the given TypeAdapter, decoding text in the body's
 * declared charset or UTF-8, and rejects bodies holding anything after the first JSON value. The
 * body is closed once reading ends, whether reading succeeded or threw, so each body can be
 * converted only once.
 */
package converter;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;

import ew.MediaType;
import ew.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import qw.BufferedSource;

import com.google.gson.Gson;
import app.json.TypeAdapter;

import yg.JsonReader;

import yw.Converter;

public final class JsonResponseConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        // reuse the body's cached reader, creating it on first use
        ResponseBody.BomAwareReader charStream = body.a;
        if (charStream == null) {
            BufferedSource source = body.source();
            MediaType contentType = body.contentType();
            Charset charset;
            // With no content type, or one that yields no charset, decoding falls back to UTF-8.
            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                charset = Charsets.UTF_8;
            }
            charStream = new ResponseBody.BomAwareReader(source, charset);
            body.a = charStream;
        }
        JsonReader jsonReader = new JsonReader(charStream);
        jsonReader.b = gson.k;
        Object result;
        try {
            result = adapter.read(jsonReader);
            // A value followed by further tokens, such as two objects in a row, fails here instead
            // of silently dropping the rest.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }
}
