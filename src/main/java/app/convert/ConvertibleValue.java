/*
 * Wraps a raw string and an integer type code, and converts the string on demand to long, double,
 * string or boolean. When type is 0, each conversion returns a fixed default (0, 0.0, empty
 * string, false) without reading rawValue. Otherwise the numeric and boolean reads trim the string
 * first and turn any parse failure into an IllegalArgumentException that carries the trimmed
 * value.
 */
package app.convert;

import values.Value;

public final class ConvertibleValue implements Value {
    public final String rawValue;
    public final int type;

    public ConvertibleValue(String rawValue, int type) {
        this.rawValue = rawValue;
        this.type = type;
    }

    @Override
    public final long asLong() {
        if (type == 0) {
            return 0;
        }

        // Trimming lets padded input such as " 42 " parse as 42; a null rawValue fails inside
        // asString before any parsing.
        String value = getTrimmedString();
        try {
            long longValue = Long.valueOf(value);
            return longValue;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "long"), e);
        }
    }

    @Override
    public final double asDouble() {
        if (type == 0) {
            return 0.0;
        }

        String value = getTrimmedString();
        try {
            double doubleValue = Double.valueOf(value);
            return doubleValue;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "double"), e);
        }
    }

    @Override
    public final String asString() {
        if (type == 0) {
            return "";
        }

        String value = rawValue;

        // Null is rejected only when type is nonzero, because with type 0 the method returns
        // before reaching this check.
        if (value == null) {
            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
        }

        return value;
    }

    public final String getTrimmedString() {
        return asString().trim();
    }

    @Override
    public final boolean asBoolean() throws IllegalArgumentException {
        if (type == 0) {
            return false;
        }

        String value = getTrimmedString();

        // True is tested before false, so a value matching both patterns reads as true, and one
        // matching neither throws.
        if (TextSizeChangeListener.TRUE_PATTERN.matcher(value).matches()) {
            return true;
        }

        if (TextSizeChangeListener.FALSE_PATTERN.matcher(value).matches()) {
            return false;
        }

        throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "boolean"));
    }

    @Override
    public final int getType() {
        return type;
    }
}
