package join.profile.changepasscode

import app.messages.LiveEvent
import app.ui.util.showDiscardDialog
import jp.co.prirevia.join.presentation.profile.changepasscode.ChangePasscodeActivity

/**
 * Handles the result of the passcode change. Asks for the user's confirmation when it is
 * required, otherwise finishes the activity.
 */
class ConfirmationResultListener(
  private val activity: ChangePasscodeActivity
) : LiveEvent.ClickCallback<Boolean> {

  override fun onChanged(requireUserConfirmation: Boolean) {
    when (requireUserConfirmation) {
      true -> activity.showDiscardDialog(1314)
      else -> activity.finish()
    }
  }
}
