package writer;

import java.io.IOException;

/**
 * Represents an array writer.
 */
public interface ArrayWriter {

    /**
     * @param value the value
     *
     * @return the writer
     */
    ArrayWriter add(String value) throws IOException;

    /**
     * @param value the value
     *
     * @return the writer
     */
    ArrayWriter addBoolean(boolean value) throws IOException;
}
