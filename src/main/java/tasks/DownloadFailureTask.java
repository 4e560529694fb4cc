package tasks;

import jp.co.prirevia.join.infrastructure.service.download.Download;
import jp.co.prirevia.join.infrastructure.service.download.DownloadManager;

/**
 * Reports a download whose file could not be written, on the thread DownloadManager keeps its map
 * on. Like DownloadSuccessTask, a download that was already failed or replaced is left alone.
 */
public final class DownloadFailureTask implements Runnable {
    public final DownloadManager manager;
    public final Download download;

    public DownloadFailureTask(DownloadManager manager, Download download) {
        this.manager = manager;
        this.download = download;
    }

    @Override
    public final void run() {
        if (manager.downloads.containsValue(download)) {
            DownloadManager.failDownload(manager, download.url);
        }
    }
}
