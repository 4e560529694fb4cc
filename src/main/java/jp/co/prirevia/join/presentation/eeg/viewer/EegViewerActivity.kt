/*
 * Builds the EEG viewer screen. After the base setup, it gets the view model through the factory
 * field, which must already be set by then. It then sets Compose content that paints the system
 * bars black and wraps the screen in the app theme. The screen receives that view model and a back
 * action that finishes the activity.
 */
package jp.co.prirevia.join.presentation.eeg.viewer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.SideEffect
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import eeg.EegViewModelFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme
import androidx.compose.ui.graphics.Color

class EegViewerActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: EegViewModelFactory

    lateinit var viewModel: EegViewerViewModel

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps the same view model across configuration changes, so its load
        // runs once instead of on each recreation.
        viewModel = ViewModelProvider(
            owner = this,
            factory = viewModelFactory
        ).get(EegViewerViewModel::class.java)

        setContent {
            val systemUiController = rememberSystemUiController()
            SideEffect {
                systemUiController.setSystemBarsColor(Color.Black)
            }
            JoinTheme {
                EegViewerScreen(
                    viewModel = viewModel,
                    onBackPressed = { finish() }
                )
            }
        }
    }
}
