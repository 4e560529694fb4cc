package password

import android.view.View
import app.messages.AlertDialogConfig
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationActivity

/**
 * "Forgot passcode": asks whether to sign out; accepting reports request code 100 to the activity,
 * which then logs out.
 */
class ForgetPasscodeClickListener(private val activity: PasscodeConfirmationActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        AlertDialogConfig.Builder(LOGOUT_REQUEST_CODE, R.string.join_forgot_passcode_logout_message)
            .setPositiveButton(R.string.join_logout)
            .setNegativeButton(R.string.cancel)
            .build()
            .show(activity.supportFragmentManager, TAG)
    }

    companion object {
        const val LOGOUT_REQUEST_CODE = 100
        private const val TAG = "forget_passcode_alert"
    }
}
