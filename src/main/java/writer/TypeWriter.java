package writer;

import java.io.IOException;

/**
 * Represents a type writer.
 *
 * @param <TValue> the type of value
 * @param <TContext> the type of context
 */
public interface TypeWriter<TValue, TContext> {

    /**
     * @param value the value
     * @param context the context
     */
    void write(TValue value, TContext context) throws IOException;
}
