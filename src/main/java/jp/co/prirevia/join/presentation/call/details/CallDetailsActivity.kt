/*
 * Hosts the call-details Compose screen and forwards incoming call messages to the view model's
 * banner manager. The view model is built in onCreate, before the activity starts observing calls
 * in onResume. The activity is added through the handler's helper on each resume and removed from
 * the handler's observers on destroy.
 */
package jp.co.prirevia.join.presentation.call.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import app.call.details.CallDetailsViewModelFactory
import app.theme.AppColors
import jp.co.prirevia.join.theme.JoinTheme
import app.mivalia.MivaLiaMessage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.prirevia.join.presentation.AudioPlayerActivity
import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler

import javax.inject.Inject

class CallDetailsActivity : AudioPlayerActivity(), CallNotificationHandler.CallObserver {

    companion object {
        /**
         * The call id travels under the "call_id" extra; this class does not read it back.
         */
        fun start(context: Context, callId: String) {
            Intent(context, CallDetailsActivity::class.java).apply {
                putExtra("call_id", callId)
            }.let { context.startActivity(it) }
        }
    }

    @Inject
    lateinit var viewModelFactory: CallDetailsViewModelFactory

    lateinit var viewModel: CallDetailsViewModel

    /**
     * viewModel is lateinit, so a message that arrived before onCreate assigned it would throw.
     */
    override fun onCallMessage(mivaLiaMessage: MivaLiaMessage) =
        viewModel.bannerManager.handleMivaLiaMessage(mivaLiaMessage)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the same view model across configuration changes, so the banner
        // manager outlives a rotation.
        viewModel = ViewModelProvider(this, factory = viewModelFactory)[CallDetailsViewModel::class.java]
        viewModel.bannerManager.registerLifeCycleObserver(this)
        // The screen's back action closes the activity.
        val onBackPressed = ::finish
        setContent {
            JoinTheme(
                content = {
                    val colorScheme = MaterialTheme.colors
                    val statusBarColor: Color = if (colorScheme.isLight) colorScheme.surface else colorScheme.background
                    val navBarColor: Color = colorScheme.background
                    val systemUiController = rememberSystemUiController()
                    DisposableEffect(true) {
                        // The effect is keyed on a constant, so the bar colors are set once when
                        // it enters composition, not on every recomposition.
                        systemUiController.setStatusBarColor(statusBarColor) {
                            AppColors.primaryBlue
                        }
                        systemUiController.setNavigationBarColor(navBarColor) { AppColors.white }
                        onDispose {}
                    }
                    CallDetailsScreen(onBackPressed = onBackPressed)
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CallNotificationHandler.observers.remove(this)
    }

    override fun onResume() {
        super.onResume()
        CallNotificationHandler.helper.addObserver(this)
    }
}
