/*
 * Reacts to a Play Services status code by marking the splash view model ready and then showing
 * Google's resolution dialog for that code.
 */
package splash.listeners

import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.splash.SplashActivity
import com.google.android.gms.common.GoogleApiAvailability

class SplashPlayServicesErrorListener(private val activity: SplashActivity) : LiveEvent.ClickCallback<Int> {
    override fun onChanged(data: Int) {
        val statusCode = data
        activity.viewModel.isReady = true
        // Error dialog for the reported Play Services status, request code 9000
        val dialog = GoogleApiAvailability.getInstance().getErrorDialog(
            activity,
            statusCode,
            9000,
            null
        )
        // getErrorDialog can return null, in which case nothing is shown.
        dialog?.show()
    }
}
