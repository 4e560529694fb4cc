/*
 * Runnable that, when run, reports a download as failed by passing its owning manager and the
 * download's URL to DownloadManager.failDownload.
 */
package app.task;

import jp.co.prirevia.join.infrastructure.service.download.Download;
import jp.co.prirevia.join.infrastructure.service.download.DownloadManager;

public final class DownloadTask implements Runnable {

  public final DownloadManager owner;

  public final Download download;

  public DownloadTask(
      final DownloadManager owner,
      final Download download
  ) {
    this.owner = owner;
    this.download = download;
  }

  @Override
  public final void run(
  ) {
    DownloadManager.failDownload(owner, download.url);
  }

}
