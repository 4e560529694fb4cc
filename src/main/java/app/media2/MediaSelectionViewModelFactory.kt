/*
 * Builds MediaSelectionViewModel for a ViewModelProvider from three injected dependencies and
 * refuses every other requested class.
 */
package app.media2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.MediaRequestHandler
import app.messages.UiMessageFactory
import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler
import javax.inject.Inject

class MediaSelectionViewModelFactory @Inject constructor(
    val eventHandler: MediaSelectionEventHandler,
    val mediaSelector: MediaRequestHandler,
    val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {
    /**
     * Only the exact MediaSelectionViewModel class is accepted, and subclasses or other classes
     * throw AssertionError. That check is what keeps the unchecked cast to T correct.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass != MediaSelectionViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        return MediaSelectionViewModel(eventHandler, mediaSelector, messageBuilder) as T
    }
}
