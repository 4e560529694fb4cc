/*
 * Asks the stream repository for a link's URL while the refresh indicator is shown. A URL is
 * published to streamUrlEvent, a null URL shows a not-found message, and an error result shows its
 * error code.
 */
package jp.co.prirevia.join.presentation.group.info.links

import app.group.links.Link as GroupLink
import app.group.links.GroupLinksViewModel
import jp.co.prirevia.join.R
import app.messages.showErrorCode
import app.messages.showMessage
import result.Result2
import result.hasData
import app.ui.util.getLocalPart

internal suspend fun GroupLinksViewModel.getStreamUrl(link: GroupLink) {
    refreshEvent.show()
    val groupId = groupIdentifier.getLocalPart()
    val result = getStreamUrlUseCase.streamRepository.fetchTagName(groupId, link.id)
    if (result.hasData()) {
        val url = (result as Result2.Success<String?>).data
        if (url == null) {
            showMessage(1, R.string.item_could_not_be_found)
        } else {
            streamUrlEvent.value = url
        }
    } else if (result is Result2.Error) {
        showErrorCode(result.errorCode)
    }
    // Every branch reaches this line, because none of them returns early.
    refreshEvent.hide()
}
