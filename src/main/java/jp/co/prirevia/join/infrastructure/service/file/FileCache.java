/*
 * Lazily builds one shared FileCache whose FileLoadTracker joins the shared DownloadManager to a
 * DiskCache rooted in the app's files directory.
 */
package jp.co.prirevia.join.infrastructure.service.file;

import android.content.Context;

import app.filecache.DiskCache;
import jp.co.prirevia.join.infrastructure.service.download.DownloadManager;

import java.io.File;

public final class FileCache
{

    public static FileCache instance;
    public final FileLoadTracker tracker;

    public FileCache(FileLoadTracker fileLoadTracker)
    {
        tracker = fileLoadTracker;
    }

    public static FileCache getInstance(Context context)
    {
        if(instance != null)
            return instance;
        String filesDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
        String separator = File.separator;
        // With a "/" separator this gives <filesDir>/cache/pdf.
        String cacheDirPath = filesDir + separator + "cache" + separator + "pdf";

        DiskCache diskCache = new DiskCache(cacheDirPath);
        // The DownloadManager singleton is created here if it does not exist yet, so the tracker
        // shares the same instance as other users of DownloadManager.instance.
        if(DownloadManager.instance ==null)
            DownloadManager.instance = new DownloadManager();
        FileLoadTracker fileLoadTracker = new FileLoadTracker(DownloadManager.instance,diskCache);

        instance = new FileCache(fileLoadTracker);
        return instance;
    }
}
