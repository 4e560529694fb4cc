/*
 * Creates uniquely named empty files in the app cache directory and deletes single files or whole
 * directory trees; the injected Context is used only to locate that directory.
 */
package app.cache;

import android.content.Context;


import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides access to files in the application's cache directory.
 */
@Singleton
public final class CacheFileManager {
    public final Context context;

    @Inject
    public CacheFileManager(Context context) {
        this.context = context;
    }

    public File createCacheFile() throws IOException {
        return createTempFile(context.getCacheDir());
    }

    /**
     * Tries random UUID names until createNewFile reports a newly created file, so an existing
     * name is skipped rather than reused; I/O failures propagate to the caller.
     */
    public File createTempFile(File directory) throws IOException {
        File result = null;
        boolean created = false;

        while (!created) {
            result = new File(directory, java.util.UUID.randomUUID().toString());

            created = result.createNewFile();
        }

        return result;
    }

    /**
     * A null path does nothing.
     */
    public void deletePath(String path) {
        if (path != null) {
            deleteRecursively(new File(path));
        }
    }

    /**
     * Recurses into the children before deleting the node itself, since a directory can only be
     * deleted once it is empty.
     */
    public void deleteRecursively(File object) {
        if (object.isDirectory()) {
            for (File child : object.listFiles()) {
                deleteRecursively(child);
            }
        }

        object.delete();
    }

}
