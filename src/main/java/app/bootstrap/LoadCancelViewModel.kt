/*
 * Cancels an unfinished file load when the view model is cleared. onCleared follows the live
 * data's FileLoad to the tracker's loads map, then to the download manager's downloads map,
 * removing entries by URL at each level. It then cancels every queued or running OkHttp call whose
 * request tag equals the download URL.
 */
package app.bootstrap

import androidx.lifecycle.ViewModel
import okhttp3.Call
import jp.co.prirevia.join.infrastructure.service.download.Download
import jp.co.prirevia.join.infrastructure.service.file.FileLoad

/**
 * View model that cancels the pending file load of its live data when cleared.
 */
class LoadCancelViewModel : ViewModel() {

    @JvmField var fileLoadLiveData: FileLoadLiveData? = null

    /**
     * Throws if fileLoadLiveData was never set. Only an unfinished load is cancelled; a finished one is
     * left alone.
     */
    override fun onCleared() {
        val fileLoad = fileLoadLiveData!!.value
        if (fileLoad != null && !fileLoad.isDone()) {
            // The value is read and checked again here, and this second check must also pass
            // before anything is removed.
            val liveData = fileLoadLiveData!!
            val load = liveData.value
            if (load != null && !load.isDone()) {
                val loadManager = liveData.loaderHolder.tracker
                // The load is removed from the tracker first, but only a removed load that is
                // still unfinished and has a download goes further.
                val removedLoad = loadManager.loads.remove(load.url) as FileLoad?
                if (removedLoad != null) {
                    val download = removedLoad.download
                    if (!removedLoad.isDone() && download != null) {
                        val downloadManager = loadManager.downloadManager
                        val tag = download.url
                        // The download is keyed by its URL, which is also the tag compared against
                        // each OkHttp request below.
                        val pendingDownload = downloadManager.downloads.remove(tag) as Download?
                        if (pendingDownload != null) {
                            val status = pendingDownload.status
                            // Only unfinished downloads still have HTTP calls to cancel.
                            if (status != Download.Status.FAILED && status != Download.Status.SUCCEEDED) {
                                val queuedDispatcher = downloadManager.client.dispatcher
                                // The dispatcher lists queued and running calls separately, so
                                // both lists are scanned, and every matching call is cancelled.
                                val queuedCalls: List<Call> = queuedDispatcher.queuedCalls()
                                for (call in queuedCalls) {
                                    if (tag == call.request().tag()) {
                                        call.cancel()
                                    }
                                }
                                val runningCalls: List<Call> = queuedDispatcher.runningCalls()
                                for (call in runningCalls) {
                                    if (tag == call.request().tag()) {
                                        call.cancel()
                                    }
                                }
                            }
                        }
                    }
                }
                // The value is cleared whenever the load was unfinished, even when no tracker or
                // download entry was found.
                liveData.value = null
            }
        }
        // Afterward the reference is null, so a later onCleared call would throw at the first
        // non-null assertion.
        fileLoadLiveData = null
    }
}
