/*
 * Describes one media upload whose progress and state are mutable vars, so an entry can change in
 * place.
 */
package jp.co.prirevia.join.presentation.view.mediastatus

import android.net.Uri

data class MediaStatus(
    val workId: Long,
    val uri: Uri,
    val contentType: String,
    val fileName: String,
    var progress: Int,
    var state: MediaStatusState
) {

    /**
     * False for Pending and Uploaded.
     */
    fun isUploadingOrProcessing() : Boolean {
        return state in setOf(
            MediaStatusState.Uploading,
            MediaStatusState.Processing
        )
    }

}
