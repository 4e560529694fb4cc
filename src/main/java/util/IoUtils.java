package util;

import java.io.Closeable;
import java.io.IOException;

/** Closing streams and readers without failing. */
public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the given stream or reader, if any, and ignores an error in closing it. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
