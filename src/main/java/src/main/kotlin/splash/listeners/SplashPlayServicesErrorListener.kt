package splash.listeners

import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.splash.SplashActivity
import tb.c_2

class SplashPlayServicesErrorListener(private val activity: SplashActivity) : LiveEvent.ClickCallback<Int> {
    override fun onChanged(data: Int) {
        val statusCode = data
        // Set before the dialog is built, so ready stays true even when no dialog is returned.
        activity.viewModel.ready = true
        // Error dialog for the reported Play Services status, request code 9000
        val dialog = c_2.d.c(
            activity,
            statusCode,
            9000,
            null
        )
        dialog?.show()
    }
}
