package writer;

/**
 * Represents a type writer for objects.
 *
 * @param <T> the type
 */
public interface ObjectTypeWriter<T> extends TypeWriter<T, ObjectWriter>{
}
