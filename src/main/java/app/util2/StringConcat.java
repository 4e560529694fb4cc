package app.util2;

/**
 * The StringConcat class
 * <p>
 * This class provide an utility to {@link String} concatenation.
 */
public final class StringConcat {
    public static StringBuilder concat(String argument1,
                                       String argument2,
                                       String argument3,
                                       String argument4,
                                       String argument5) {
        // Appends in order, and a null argument appears as "null"; the builder is returned so
        // callers can keep appending.
        return (new StringBuilder()
                .append(argument1)
                .append(argument2)
                .append(argument3)
                .append(argument4)
                .append(argument5));
    }
}
