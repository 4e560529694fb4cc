/*
 * Exposes the loading state of one file, named by fileName and fetched from url, as a LiveData of
 * FileLoad. When the first active observer arrives and no value exists yet, load() takes one of
 * three paths: it joins a load that the shared FileLoadTracker already holds under the same file
 * name, it serves a hit from the tracker's DiskCache, or it starts an OkHttp download through the
 * tracker's DownloadManager. The tracker later reports the outcome through onLoadFailed and
 * onLoadSucceeded, which publish the updated FileLoad. FileCache.instance must be set before
 * construction.
 */
package app.bootstrap

import androidx.lifecycle.LiveData
import animation.factory.DicomViewerModule
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.filecache.CacheIndex
import app.filecache.DiskCache
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL
import java.util.UUID
import jp.co.prirevia.join.infrastructure.service.download.Download
import jp.co.prirevia.join.infrastructure.service.download.DownloadManager
import jp.co.prirevia.join.infrastructure.service.file.FileCache
import jp.co.prirevia.join.infrastructure.service.file.FileLoad
import jp.co.prirevia.join.infrastructure.service.file.FileLoadTracker
import jp.co.prirevia.join.infrastructure.service.file.LoadSuccessTask
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.joda.time.DateTime

class FileLoadLiveData(
    fileName: String,
    url: URL
) : LiveData<FileLoad>(), FileLoadTracker.FileLoadListener {
    val fileName: String = fileName
    /**
     * Construction fails with IllegalStateException when FileCache.instance is still null.
     */
    val loaderHolder: FileCache = FileCache.instance ?: throw IllegalStateException("Must be initialised first.")
    val url: URL = url

    public override fun onActive() {
        // Loading only when no value exists yet means an observer returning to an already-loaded
        // LiveData does not start a second load.
        if (value == null) {
            load()
        }
    }

    fun load() {
        val loaderHolder: FileCache = this.loaderHolder
        val fileName: String = this.fileName
        val url: URL = this.url
        val tracker: FileLoadTracker = loaderHolder.tracker
        val listener: WeakReference<FileLoadTracker.FileLoadListener> =
            WeakReference(this)
        var load: FileLoad? = tracker.loads[fileName] as FileLoad?
        if (load != null) {
            load.listeners.add(listener)
        } else {
            val diskCache: DiskCache = tracker.cache
            val cachedFile: File?
            // Only an enabled disk cache is consulted; a hit refreshes the entry's access time.
            if (diskCache.loaded) {
                val entry = diskCache.index.cache.get(fileName)
                if (entry != null) {
                    entry.timestamp = DateTime.now()
                }
                if (entry != null) {
                    diskCache.evictExpired()
                    cachedFile = entry.file
                } else {
                    cachedFile = null
                }
            } else {
                cachedFile = null
            }

            if (cachedFile != null) {
                // A cache hit yields a FileLoad with no Download and the cached file, and it is
                // not stored in tracker.loads.
                load = FileLoad(fileName, null, cachedFile, null)
                DicomViewerModule.post(
                    LoadSuccessTask(
                        this,
                        load
                    )
                )
            } else {
                val downloadManager: DownloadManager = tracker.downloadManager
                // For example, a directory of "/cache" and the file name "a.dcm" give
                // "/cache/a.dcm".
                val path: String =
                    diskCache.directory + File.separator + fileName

                // Generate an identifier that is not used by any running download.
                var uuid: UUID
                do {
                    uuid = UUID.randomUUID()
                } while (downloadManager.downloads.containsKey(uuid.toString()))
                val downloadId: String = uuid.toString()

                val download: Download = Download(
                    downloadId,
                    path,
                    tracker
                )

                // The download is registered under its id before the call is enqueued, and the
                // same id is attached as the request tag under the Any class key.
                downloadManager.downloads[downloadId] = download
                val builder: Request.Builder = Request.Builder()

                builder.url(url.toString().toHttpUrl())
                builder.tag(Any::class.java, downloadId)

                val request: Request = builder.build()
                // The call is enqueued with Firebase Performance monitoring, and downloadManager
                // acts as the OkHttp callback.
                FirebasePerfOkHttpClient.enqueue(
                    downloadManager.client.newCall(
                        request
                    ),
                    downloadManager
                )
                load = FileLoad(
                    fileName,
                    download,
                    null as File?,
                    this
                )
                // Storing the load under the file name lets later LiveData for the same file join
                // this download instead of starting another.
                tracker.loads[fileName] = load
            }
        }
        // Every path ends by publishing the load. LiveData requires this setter to run on the main
        // thread.
        value = load
    }

    public override fun setValue(value: FileLoad?) = super.setValue(value)

    override fun onLoadFailed(load: FileLoad) {
        value = load
    }

    override fun onLoadSucceeded(load: FileLoad) {
        value = load
    }
}
