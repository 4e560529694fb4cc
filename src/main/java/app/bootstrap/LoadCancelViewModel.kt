package app.bootstrap

import androidx.lifecycle.ViewModel
import ew.e_2
import java.util.ArrayList
import java.util.Collections
import jp.co.prirevia.join.infrastructure.service.download.Download
import jp.co.prirevia.join.infrastructure.service.file.FileLoad

/**
 * View model that cancels the pending file load of its live data when cleared.
 */
class LoadCancelViewModel : ViewModel() {

    var viewModel: FileLoadLiveData? = null

    /**
     * Throws if viewModel was never set. Only an unfinished load is cancelled; a finished one is
     * left alone.
     */
    override fun onCleared() {
        val fileLoad = viewModel!!.f()
        if (fileLoad != null && !fileLoad.isDone()) {
            val liveData = viewModel!!
            val load = liveData.f()
            if (load != null && !load.isDone()) {
                val loadManager = liveData.fileService.loadManager
                // The load is taken out of the manager's map by URL; if no entry is found, nothing
                // is cancelled, but the live data is still cleared.
                val removedLoad = loadManager.loads.remove(load.url) as FileLoad?
                if (removedLoad != null) {
                    val download = removedLoad.download
                    if (!removedLoad.isDone() && download != null) {
                        val downloadManager = loadManager.downloadManager
                        val tag = download.identifier
                        // The download is removed by its identifier, the same value each HTTP call
                        // is matched against below.
                        val pendingDownload = downloadManager.downloads.remove(tag) as Download?
                        if (pendingDownload != null) {
                            val status = pendingDownload.status
                            // Only unfinished downloads still have HTTP calls to cancel.
                            if (status != Download.Status.FAILED && status != Download.Status.SUCCEEDED) {
                                val queuedDispatcher = downloadManager.httpClient.a
                                // The call list is copied while holding the lock on that object,
                                // and the calls are cancelled after it is released.
                                val queuedCalls: List<e_2> = synchronized(queuedDispatcher) {
                                    val readyCalls = queuedDispatcher.b
                                    val calls = ArrayList<e_2>(readyCalls.size)
                                    for (asyncCall in readyCalls) {
                                        calls.add(asyncCall.`this$0`)
                                    }
                                    Collections.unmodifiableList(calls)
                                }
                                for (call in queuedCalls) {
                                    // Only calls matching the download identifier are cancelled;
                                    // other calls on the shared client keep running.
                                    if (tag == call.o().c()) {
                                        call.cancel()
                                    }
                                }
                                val runningDispatcher = downloadManager.httpClient.a
                                val runningCalls: List<e_2> = synchronized(runningDispatcher) {
                                    val runningAsyncCalls = runningDispatcher.c
                                    val calls = ArrayList<e_2>(runningAsyncCalls.size)
                                    for (asyncCall in runningAsyncCalls) {
                                        calls.add(asyncCall.`this$0`)
                                    }
                                    // This snapshot joins two collections, so calls from both
                                    // groups are checked.
                                    Collections.unmodifiableList(runningDispatcher.d + calls)
                                }
                                for (call in runningCalls) {
                                    if (tag == call.o().c()) {
                                        call.cancel()
                                    }
                                }
                            }
                        }
                    }
                }
                liveData.n(null)
            }
        }
        // Dropped so the cleared model keeps no reference to the live data.
        viewModel = null
    }
}
