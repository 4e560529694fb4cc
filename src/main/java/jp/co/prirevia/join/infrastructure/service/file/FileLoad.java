/*
 * Tracks one request for a file by URL: the Download behind it, the resulting File, its status and
 * the weakly held listeners waiting on it. A load created with a file already in hand starts
 * SUCCEEDED. Otherwise it stays IN_PROGRESS until FileLoadTracker sets an end state and notifies
 * the listeners.
 */
package jp.co.prirevia.join.infrastructure.service.file;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.prirevia.join.infrastructure.service.download.Download;

public final class FileLoad
{
    public static enum Status
    {
        FAILED,
        IN_PROGRESS,
        SUCCEEDED;
    }

    public final Download download;
    public File file;
    /**
     * Holds WeakReference entries, so a pending load does not keep its listeners alive.
     */
    public final ArrayList listeners;
    public Status status;
    public final String url;

    public FileLoad(String url,
                    Download download,
                    File file,
                    FileLoadTracker.FileLoadListener listener)
    {
        listeners = new ArrayList();
        listeners.add(new WeakReference(listener));
        this.download = download;
        this.file = file;
        this.url = url;
        Status initialStatus;
        if(file != null)
            initialStatus = Status.SUCCEEDED;
        else
            initialStatus = Status.IN_PROGRESS;
        this.status = initialStatus;
    }

    public final List<FileLoadTracker.FileLoadListener> getListeners()
    {
        // Builds a new list of the listeners still alive, so callers notify them without iterating
        // the reference list itself.
        ArrayList<FileLoadTracker.FileLoadListener> result = new ArrayList<>();
        for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
        {
            WeakReference reference = (WeakReference)iterator.next();
            FileLoadTracker.FileLoadListener listener = (FileLoadTracker.FileLoadListener)reference.get();
            // Listeners that have been collected are skipped.
            if(listener != null)
                result.add(listener);
        }

        return result;
    }

    public final boolean isDone()
    {
        // True for both end states, so a failed load also counts as done.
        if(Status.FAILED == status || Status.SUCCEEDED == status)
            return true;
        else
            return false;
    }
}
