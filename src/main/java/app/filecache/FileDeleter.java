/*
 * Deletes one file when run and reports the result to a weakly held `DeleteCallback`, if one is
 * still reachable.
 */
package app.filecache;

import java.io.File;
import java.lang.ref.WeakReference;

public final class FileDeleter implements Runnable {
    public final File file;
    public final WeakReference<DeleteCallback> listener = new WeakReference<>(null);

    public interface DeleteCallback {
        void onDeleted();
        void onDeleteFailed();
    }

    public FileDeleter(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        // `File.delete` returns false when the file is absent or cannot be removed.
        boolean deleted = this.file.delete();
        DeleteCallback deleteCallback = this.listener.get();
        // With no callback or a collected one, the result is dropped silently.
        if (deleteCallback == null) {
            return;
        }
        if (deleted) {
            deleteCallback.onDeleted();
        } else {
            deleteCallback.onDeleteFailed();
        }
    }
}
