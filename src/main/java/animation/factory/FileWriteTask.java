package animation.factory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes a text (DiskCache's JSON index) to a file, replacing what the file held. The directory
 * must exist; a failed write leaves the cache without its index, which the next scan treats as
 * no metadata.
 */
public final class FileWriteTask implements Runnable {
    public final String content;
    public final String path;
    /** Which of the app's file writes this is (1: the disk cache's metadata). */
    public final int kind;

    public FileWriteTask(String content, String path, int kind) {
        this.content = content;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(path)), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException ignored) {
        }
    }
}
