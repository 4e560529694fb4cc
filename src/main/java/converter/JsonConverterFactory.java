/*
 * Converter factory backed by one Gson: for a given type it fetches Gson's TypeAdapter and wraps
 * it, together with the same Gson, in a request converter from a or a response converter from b.
 */
package converter;

import ew.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import app.json.TypeAdapter;

import xg.TypeToken;

import yw.Converter;
import yw.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter a(Type type) {
        TypeAdapter<?> adapter = gson.getAdapter(new TypeToken<>(type));
        return new JsonRequestConverter<>(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> b(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(new TypeToken<>(type));
        return new JsonResponseConverter<>(gson, adapter);
    }
}
