/*
 * Wraps one JSON scalar (a Boolean, Number or String) and converts it on demand to other types.
 * Equality goes by numeric value rather than Java type: integral types compare as longs and other
 * numbers as doubles, while a String is compared only by Object.equals. hashCode follows the same
 * rules, so values that compare equal hash alike.
 */
package app.json;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    /**
     * True only for BigInteger, Long, Integer, Short or Byte; Double, Float, LazilyParsedNumber
     * and Strings all give false, even the string "5".
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: Integer 1 and Double 1.0 fail the integral test, but both are Numbers and convert
     * to 1.0, so they are equal; Integer 1 and String "1" fall through to Object.equals and are
     * not.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            Class<?> cls2 = JsonPrimitive.class;
            if (cls == cls2) {
                JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
                if (this.value == null) {
                    return jsonPrimitive.value == null;
                }
                if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                    return getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue();
                }
                Serializable serializable = this.value;
                if (!(serializable instanceof Number) || !(jsonPrimitive.value instanceof Number)) {
                    return serializable.equals(jsonPrimitive.value);
                }
                double doubleValue = getAsNumber().doubleValue();
                double doubleValue2 = jsonPrimitive.getAsNumber().doubleValue();
                // NaN is unequal to itself under !=, so this lets two NaN values count as equal,
                // while NaN against any other number gives false.
                if (doubleValue != doubleValue2) {
                    if (!Double.isNaN(doubleValue)) {
                        return false;
                    }
                    if (!Double.isNaN(doubleValue2)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        return (String) serializable;
    }

    @Override
    public final int hashCode() {
        if (this.value == null) {
            return 31;
        }
        long bits;
        // Integral values hash from their long, so Short 3 and Long 3 both hash to 3; a whole
        // double such as 3.0 takes the same path below.
        if (isIntegral(this)) {
            bits = getAsNumber().longValue();
        } else {
            Serializable serializable = this.value;
            if (!(serializable instanceof Number)) {
                return serializable.hashCode();
            }
            double doubleValue = getAsNumber().doubleValue();
            // A whole double (-0.0 too) hashes as its long, the same as an equal whole number.
            bits = doubleValue == (long) doubleValue ? (long) doubleValue : Double.doubleToLongBits(doubleValue);
        }
        return (int) ((bits >>> 32) ^ bits);
    }

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    /**
     * Non-Boolean values go through their string form, so only a case-insensitive "true" gives
     * true and the number 1 gives false.
     */
    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).booleanValue();
        }
        return Boolean.parseBoolean(getAsString());
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    /**
     * A String is wrapped in a LazilyParsedNumber that parses only when a numeric accessor is
     * called; a Boolean fails the cast.
     */
    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return new LazilyParsedNumber((String) serializable);
        }
        return (Number) serializable;
    }
}
