/*
 * Shows the blocked-users screen in Compose inside the app theme. onCreate gets a
 * BlockedUsersViewModel from the injected factory through ViewModelProvider, so it is scoped to
 * this activity and kept across configuration changes. It then sets the status bar to the theme's
 * surface color and renders BlockedUsersScreen, whose back action closes the activity.
 */
package jp.co.prirevia.join.presentation.blocked_user

import android.os.Bundle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.activity.compose.setContent
import app.theme.AppColors
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme
import jp.co.prirevia.join.theme.themedSurface
import blockeduser.presentation.BlockedUsersViewModelFactory

class BlockedUsersActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: BlockedUsersViewModelFactory

    /**
     * Handed to the screen as its back action; finishing returns to the previous screen.
     */
    private val onBackPressed: () -> Unit = {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel = ViewModelProvider(this, viewModelFactory)
            .get(BlockedUsersViewModel::class.java)

        setContent {
            JoinTheme {
                val systemUiController = rememberSystemUiController()
                val backgroundColor = MaterialTheme.colors.themedSurface
                // Keyed on the controller, so the color is set once when composition starts and
                // not again on each recomposition. The trailing lambda gives white as the fallback
                // color for when the system can't draw dark icons.
                DisposableEffect(systemUiController) {
                    systemUiController.setStatusBarColor(backgroundColor) { AppColors.white }
                    // Nothing is undone on disposal, so the status bar keeps this color.
                    onDispose { }
                }

                BlockedUsersScreen(
                    onBackPressed = onBackPressed,
                )
            }
        }
    }
}
