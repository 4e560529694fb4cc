package sessiontimeout

import android.content.DialogInterface
import jp.co.prirevia.join.presentation.profile.sessionlock.SessionLockDialogFragment

/** The session lock dialog's OK button: saves the timeout chosen in the spinner. */
class PositiveClickListener(private val fragment: SessionLockDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.saveTimeout()
    }
}
