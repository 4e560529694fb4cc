package writer;

/**
 * Represents a type writer for arrays.
 *
 * @param <T> the type
 */
public interface ArrayTypeWriter<T> extends TypeWriter<T, ArrayWriter>{
}
