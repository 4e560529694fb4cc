package writer;

import java.io.IOException;

/**
 * Represents an object writer.
 */
public interface ObjectWriter {

    /**
     * @param name  the name
     * @param value the value
     *
     * @return the writer
     */
    ObjectWriter writeBoolean(String name, boolean value) throws IOException;

    /**
     * @param name  the name
     * @param value the value
     *
     * @return the writer
     */
    ObjectWriter writeLong(String name, long value) throws IOException;

    /**
     * @param name  the name
     * @param value the value
     *
     * @return the writer
     */
    ObjectWriter writeInt(String name, int value) throws IOException;

    /**
     * @param name  the name
     * @param value the value
     *
     * @return the writer
     */
    ObjectWriter writeObject(String name, Object value) throws IOException;
}
