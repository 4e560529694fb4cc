/*
 * Finishes a written download by marking it SUCCEEDED and notifying its listener, but only while
 * the manager still holds this exact Download.
 */
package jp.co.prirevia.join.infrastructure.service.download;

public final class DownloadSuccessTask implements Runnable
{
    public final DownloadManager manager;
    public final Download download;

    public DownloadSuccessTask(DownloadManager manager, Download download)
    {
        this.manager = manager;
        this.download = download;
    }

    @Override
    public final void run()
    {
        // A download already failed, or replaced under its URL by another Download, is not in the
        // map, so no success is reported for it.
        if(manager.downloads.containsValue(download))
        {
            manager.downloads.remove(download.url);
            download.status = Download.Status.SUCCEEDED;
            DownloadManager.DownloadListener listener = download.listener.get();
            if(listener != null)
                listener.onDownloadSucceeded(download);
        }
    }
}
