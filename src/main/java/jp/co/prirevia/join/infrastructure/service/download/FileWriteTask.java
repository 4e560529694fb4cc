/*
 * Copies a response body to the download's local path on a worker thread, then posts the outcome
 * back through DicomViewerModule.post. A finished copy posts a DownloadSuccessTask. An IOException
 * instead posts a DownloadTask built from the same manager and download. The response body is
 * closed in every case.
 */
package jp.co.prirevia.join.infrastructure.service.download;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;

import app.task.DownloadTask;
import animation.factory.DicomViewerModule;

public final class FileWriteTask implements Runnable
{
    public interface DownloadEventSink
    {

    }

    public final DownloadEventSink manager;
    public final Download download;
    public final ResponseBody response;

    public FileWriteTask(ResponseBody response, Download download, DownloadEventSink manager)
    {
        this.manager = manager;
        this.download = download;
this.response = response;
    }

    @Override
    public final void run()
    {
        try
        {
            File file = new File(download.path);
            String parentPath = file.getParent();
            if(parentPath != null)
            {
                File dir = new File(parentPath);
                // The result of mkdirs is not checked, so a directory that cannot be made shows up
                // as an IOException when the file is opened below.
                dir.mkdirs();
            }
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            BufferedSource source = response.source();

            try
            {
                sink.writeAll(source);
            }
            finally
            {
                // Closing in finally flushes buffered bytes and releases the file even when
                // writeAll throws.
                sink.close();
            }

            DownloadEventSink manager = this.manager;
            Download download = this.download ;
            // The sink is always the DownloadManager that started this task.
            DownloadManager downloadManager = (DownloadManager) manager;
            DicomViewerModule.post(new DownloadSuccessTask(downloadManager, download));
        }
        catch (IOException e)
        {
            DownloadEventSink manager = this.manager;
            Download download = this.download ;
            DownloadManager downloadManager = (DownloadManager) manager;
            DicomViewerModule.post(new DownloadTask(downloadManager, download));
        }
        finally
        {
            response.close();
        }
    }
}
