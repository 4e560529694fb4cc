/*
 * Turns OkHttp callbacks into success or failure for the Download registered under the request's
 * URL. Each callback reads the URL from the request tag and hands its work to
 * DicomViewerModule.post. A successful response with a body is copied to disk by a FileWriteTask
 * on the cached thread pool. Any other outcome closes the body and goes through failDownload. The
 * URL-keyed downloads map is the shared record of downloads still open, and removing an entry ends
 * one.
 */
package jp.co.prirevia.join.infrastructure.service.download;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import animation.factory.DicomViewerModule;

public final class DownloadManager implements Callback, FileWriteTask.DownloadEventSink
{
    public interface DownloadListener
    {
        void onDownloadSucceeded(Download download);

        void onDownloadFailed(Download download);
    }

    public static DownloadManager instance;

    public final OkHttpClient client;
    /**
     * Maps URL strings to Download objects; failDownload and DownloadSuccessTask both remove
     * entries, so a URL already removed is not reported again.
     */
    public final HashMap downloads = new HashMap();

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public DownloadManager()
    {
        client = new OkHttpClient();
    }

    public static void failDownload(DownloadManager downloadManager, String url)
    {
        // Removing before notifying means a second failure for the same URL finds nothing, and a
        // listener that has been collected is simply skipped.
        Download download = (Download) downloadManager.downloads.remove(url);
        if(download != null)
        {
            download.status = Download.Status.FAILED;
            DownloadListener listener = download.listener.get();
            if(listener != null)
                listener.onDownloadFailed(download);
        }
    }

    @Override
    public final void onResponse(Call pendingCall, final Response response) throws IOException
    {
        DicomViewerModule.post(new Runnable() {
            public final void run()
            {
                // The request tag must be the URL string used as the key in downloads, or this
                // cast throws.
                String url = (String)pendingCall.request().tag();
                ResponseBody responseBody = response.body();
                if(response.isSuccessful() && responseBody != null)
                {
                    Download download = (Download)downloads.get(url);
                    // A download no longer registered gets its body closed at once instead of
                    // being written.
                    if(download != null)
                        executor.execute(new FileWriteTask(responseBody, download, DownloadManager.this));
                    else
                        responseBody.close();
                    return;
                } else
                {
                    if(responseBody != null)
                        responseBody.close();
                    DownloadManager.failDownload(DownloadManager.this, url);
                    return;
                }
            }
        });
    }

    @Override
    public final void onFailure(Call pendingCall, IOException ex)
    {
        DicomViewerModule.post(new Runnable() {
            public final void run()
            {
                String url = (String)pendingCall.request().tag();
                DownloadManager.failDownload(DownloadManager.this, url);
            }
        });
    }

}
