/*
 * Builds MediaFetcherViewModel for the view model provider, handing it the Application and the two
 * injected collaborators this factory holds; the same Application also goes to the
 * AndroidViewModelFactory superclass.
 */
package chat.media

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.MediaServiceHolder
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.chat.room.media.MediaFetcherViewModel

/**
 * Create the media fetcher view model
 * */
class MediaFetcherViewModelFactory @Inject constructor(
  private val application: Application,
  private val mediaService: MediaServiceHolder,
  private val messageBuilder: UiMessageFactory
) : ViewModelProvider.AndroidViewModelFactory(application) {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The requested class must equal MediaFetcherViewModel exactly, so a subclass or any other
    // ViewModel type falls to the AssertionError branch.
    return if (modelClass == MediaFetcherViewModel::class.java) {
      MediaFetcherViewModel(
        app = application,
        mediaService = mediaService,
        messageBuilder = messageBuilder
      ) as T
    } else throw AssertionError("Unsupported class.")
  }
}
