package join.profile.changepasscode

import app.messages.ChatSelectionListener
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.presentation.profile.changepasscode.ChangePasscodeActivity

/**
 * Shows the [UiMessage] instances emitted by the view model on the activity.
 */
class MessageListener(private val activity: ChangePasscodeActivity) :
  ChatSelectionListener.ConfirmListener {

  override fun showMessage(message: UiMessage) {
    activity.showUiMessage(message)
  }
}
