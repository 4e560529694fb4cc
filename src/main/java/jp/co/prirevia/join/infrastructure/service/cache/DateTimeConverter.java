package jp.co.prirevia.join.infrastructure.service.cache;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import app.json.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeConverter  implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    @Override
    public final DateTime a(JsonElement jsonElement) throws JsonParseException {
        // A null or empty g() yields null rather than a parse error.
        if(jsonElement.g() == null || jsonElement.g().isEmpty()) return null;
        // Other malformed text makes Joda throw IllegalArgumentException.
        return ISODateTimeFormat.dateTimeParser().parseDateTime(jsonElement.g());
    }

    @Override
    public final JsonElement b(DateTime dateTime) {
        // Output always carries milliseconds and a zone offset.
        DateTimeFormatter fmt = ISODateTimeFormat.dateTime();
        return new JsonPrimitive(fmt.print(dateTime));
    }
}
