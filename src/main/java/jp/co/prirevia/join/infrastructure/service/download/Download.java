/*
 * Holds one file download: the source URL, the local path the body is written to, a weakly held
 * listener, and a status that starts IN_PROGRESS until the download classes change it.
 */
package jp.co.prirevia.join.infrastructure.service.download;

import java.lang.ref.WeakReference;

public final class Download
{
    public enum Status
    {
        FAILED,
        IN_PROGRESS,
        SUCCEEDED
    }

    public final WeakReference<DownloadManager.DownloadListener> listener;
    public final String path;
    public Status status;
    public final String url;

    public Download(String url, String path, DownloadManager.DownloadListener listener)
    {
        this.listener = new WeakReference<>(listener);
        this.path = path;
        this.url = url;
        status = Status.IN_PROGRESS;
    }
}
