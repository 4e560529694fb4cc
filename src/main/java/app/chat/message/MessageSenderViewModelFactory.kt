/*
 * Builds MessageSenderViewModel for ViewModelProvider, handing it the injected message service,
 * analytics tracker and message factory.
 */
package app.chat.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.messages.UiMessageFactory
import javax.inject.Inject
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.presentation.chat.room.message.MessageSenderViewModel

class MessageSenderViewModelFactory @Inject constructor(
  private val messageService: MessageApplicationService,
  private val analyticsTracker: AnalyticsTracker,
  private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
    modelClass == MessageSenderViewModel::class.java ->
      MessageSenderViewModel(
        messageService = messageService,
        analyticsTracker = analyticsTracker,
        messageBuilder = messageBuilder
      )
    else -> throw AssertionError("Unsupported class.")
  } as T
}
