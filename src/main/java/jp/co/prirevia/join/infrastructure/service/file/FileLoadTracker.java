/*
 * Links downloads to file loads. As a DownloadManager listener, it finds the FileLoad whose
 * Download matches, removes it from the URL-keyed loads map, sets its status and notifies each
 * live listener. On success the downloaded file is also recorded in the DiskCache index under the
 * load's URL.
 */
package jp.co.prirevia.join.infrastructure.service.file;

import app.filecache.CacheIndex;
import app.filecache.DiskCache;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.prirevia.join.infrastructure.service.download.Download;
import jp.co.prirevia.join.infrastructure.service.download.DownloadManager;

public final class FileLoadTracker implements DownloadManager.DownloadListener
{
    public final DiskCache cache;
    public final DownloadManager downloadManager;
    public final HashMap loads = new HashMap();

    public FileLoadTracker(DownloadManager downloadManager, DiskCache diskCache)
    {
        cache = diskCache;
        this.downloadManager = downloadManager;
    }

    @Override
    public void onDownloadFailed(Download download)
    {
        // A download with no matching load, such as one whose load was already removed, is
        // ignored.
        FileLoad load = findLoad(download);
        if(load == null)
            return;
        loads.remove(load.url);
        load.status = FileLoad.Status.FAILED;
        for(Iterator iterator = load.getListeners().iterator(); iterator.hasNext(); ((FileLoadListener)iterator.next()).onLoadFailed(load));
    }

    @Override
    public void onDownloadSucceeded(Download download)
    {
           FileLoad load  = findLoad(download);
        if(load == null)
        return;
        loads.remove(load.url);
        File file = new File(download.path);
        DiskCache diskCache = cache;
        String key = load.url;

        // The file is only indexed once the disk cache reports it has loaded; otherwise the load
        // still succeeds but nothing is recorded.
        if(diskCache.loaded)
        {
            diskCache.index.cache.put(key, new CacheIndex.CacheEntry(file));
            diskCache.evictExpired();
        }

        // Status and file are set before listeners run, so isDone and file are already valid
        // inside onLoadSucceeded.
        load.status = FileLoad.Status.SUCCEEDED;
        load.file = file;
          Iterator iterator = load.getListeners().iterator();

    while(iterator.hasNext()) {
    ((FileLoadListener)iterator.next()).onLoadSucceeded(load);
    }

    }

    public final FileLoad findLoad( Download download)
    {
        // Linear scan using equals on Download, which Download does not override, so only the same
        // instance matches.
        Iterator iterator = loads.values().iterator();
        while(iterator.hasNext())
        {
            FileLoad load = (FileLoad)iterator.next();
            if(download.equals(load.download))
                return load;
        }
        return null;
    }


    public interface FileLoadListener
    {
        void onLoadSucceeded(FileLoad load);
        void onLoadFailed(FileLoad load);

    }
}
