/*
 * When the update manager reports a required update, marks the splash view model ready and shows
 * an alert built from the update information; otherwise the event does nothing.
 */
package splash.listeners

import app.messages.AlertDialogConfig
import app.messages.LiveEvent
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.splash.SplashActivity

class SplashUpdateCheckListener(private val activity: SplashActivity) : LiveEvent.ClickCallback<Unit> {
    override fun onChanged(data: Unit) {
        if (activity.applicationUpdateManager.isUpdateRequired()) {
            activity.viewModel.isReady = true
            val updateInformation = activity.applicationUpdateManager.getUpdateInformation()

            val alertDialog = AlertDialogConfig.Builder(-3, updateInformation.message)
                .setTitle(R.string.app_update)
                .setCancellable(false).apply {
                    // Inside apply this changes the same builder, and the negative button is added
                    // only when isEmpty is false.
                    if (!updateInformation.isEmpty) {
                        setNegativeButton(R.string.remind_me_later)
                    }
                }.build()
            activity.showAlertFragment(alertDialog, true)
        }
    }
}
