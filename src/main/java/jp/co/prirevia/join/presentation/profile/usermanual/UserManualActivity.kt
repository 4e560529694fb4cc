/*
 * Hosts the user manual screen in Compose. It reads the manual's URL from a string resource, asks
 * the view model to load it, and renders UserManualScreen inside JoinTheme, wiring retry to the
 * same load and back to finish.
 */
package jp.co.prirevia.join.presentation.profile.usermanual

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import jp.co.prirevia.join.R
import jp.co.prirevia.join.theme.JoinTheme

class UserManualActivity : AppCompatActivity() {

    private val viewModel: UserManualViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userManualUrl = getString(R.string.join_user_manual_android_url)
        // This runs on every onCreate, recreations included, while the view model from viewModels
        // outlives them.
        viewModel.loadUserManual(userManualUrl)
        setContent {
            JoinTheme {
                UserManualScreen(
                    viewModel = viewModel,
                    onRetry = {
                        viewModel.loadUserManual(userManualUrl)
                    },
                    onBackPressed = {
                        finish()
                    }
                )
            }
        }
    }
}
