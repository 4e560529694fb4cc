/*
 * Gson adapter for Joda DateTime. It serializes to an ISO 8601 string with milliseconds and
 * offset, and parses ISO strings back with Joda's general ISO parser.
 */
package jp.co.prirevia.join.infrastructure.service.cache;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeConverter  implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    @Override
    public final DateTime deserialize(JsonElement jsonElement, java.lang.reflect.Type type, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        // A null or empty getAsString() yields null rather than a parse error.
        if(jsonElement.getAsString() == null || jsonElement.getAsString().isEmpty()) return null;
        // dateTimeParser also accepts date-only and partial forms; malformed text throws Joda's
        // IllegalArgumentException, not JsonParseException.
        return ISODateTimeFormat.dateTimeParser().parseDateTime(jsonElement.getAsString());
    }

    @Override
    public final JsonElement serialize(DateTime dateTime, java.lang.reflect.Type type, com.google.gson.JsonSerializationContext context) {
        DateTimeFormatter fmt = ISODateTimeFormat.dateTime();
        return new JsonPrimitive(fmt.print(dateTime));
    }
}
