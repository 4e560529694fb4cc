package jp.co.prirevia.join.presentation.call.ongoing

import jp.co.prirevia.join.domain.model.call.JoinCallStatus

/**
 * A null status is always published; with no current status, weights compare against 0.
 */
internal fun CallApplicationService.updateCallStatus(status: JoinCallStatus?) {
    // Keeps the current status when the new one does not outweigh it
    callStatusLiveData.setValue(
        if (status != null && status.weight <= callStatusLiveData.value?.weight ?: 0) callStatusLiveData.value
        else status
    )
}
