/*
 * Hosts the user contact screen: it lets content draw edge to edge, gets a UserViewModel from the
 * injected factory and shows the themed UserScreen, whose close icon finishes the activity.
 * Callers start it with the intent from createIntent.
 */
package jp.co.prirevia.join.presentation.user_contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.user_contact.composables.UserScreen
import jp.co.prirevia.join.theme.JoinTheme
import usercontact.ViewModelFactory

/**
 * Activity that wraps the UserScreen composable.
 */
class UserActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Passed to UserScreen as the close icon handler, so closing leaves the screen the same way
     * finish() does.
     */
    val onBackPressed: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With false, content draws behind the system bars, so the composables must handle insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        // Scoped to this activity, so the same UserViewModel survives configuration changes.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(UserViewModel::class.java)
        
        setContent {
            JoinTheme {

                UserScreen(viewModel, onCloseIconClick = onBackPressed)
                
            }
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"

        /**
         * Puts userId into the intent under EXTRA_USER_ID.
         */
        fun createIntent(context: Context, userId: String): Intent {
            return Intent(context, UserActivity::class.java).apply {
                putExtra(EXTRA_USER_ID, userId)
            }
        }
    }
}
