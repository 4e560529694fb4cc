package jp.co.prirevia.join.infrastructure.service.download;

import ew.e0_2;

import qw.b0_2;
import qw.g_2;
import qw.h_2;
import qw.v_2;

import java.io.File;
import java.io.IOException;

import tasks.DownloadFailureTask;
import animation.factory.DicomViewerModule;

public final class FileWriteTask implements Runnable
{
    /**
     * Has no methods; both outcomes of FileWriteTask cast it back to DownloadManager.
     */
    public interface DownloadEventSink
    {

    }

    public final DownloadEventSink manager;
    public final Download download;
    public final e0_2 response;

    public FileWriteTask(e0_2 response, Download download, DownloadEventSink manager)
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
            // A bare file name has no parent, so no directory is created for it.
            if(parentPath != null)
            {
                File dir = new File(parentPath);
                dir.mkdirs();
            }
            g_2 sink = v_2.a(v_2.d(file));
            h_2 source = response.d();

            b0_2 bufferedSink = (b0_2)sink;
            bufferedSink.g1(source);
            bufferedSink.close();

            DownloadEventSink manager = this.manager;
            Download download = this.download ;
            // The sink is always the DownloadManager that started this task.
            DownloadManager downloadManager = (DownloadManager) manager;
            // The outcome goes through DicomViewerModule.post rather than being reported from this
            // worker thread, matching where DownloadManager touches its map.
            DicomViewerModule.post(new DownloadSuccessTask(downloadManager, download));
        }
        catch (IOException e)
        {
            DownloadEventSink manager = this.manager;
            Download download = this.download ;
            DownloadManager downloadManager = (DownloadManager) manager;
            // Any IOException while writing ends as a failure for this download.
            DicomViewerModule.post(new DownloadFailureTask(downloadManager, download));
        }
    }
}
