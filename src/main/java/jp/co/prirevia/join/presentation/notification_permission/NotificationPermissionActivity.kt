/*
 * Hosts the notification permission screen in Compose under JoinTheme, drawing edge to edge, and
 * closes the activity when the screen calls its callback.
 */
package jp.co.prirevia.join.presentation.notification_permission

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import jp.co.prirevia.join.theme.JoinTheme
import androidx.core.view.WindowCompat

class NotificationPermissionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars instead of being inset.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            JoinTheme {
                // remember keeps the same finish lambda across recompositions while this activity
                // is the key.
                NotificationPermissionScreen(
                    remember(this) {
                        {
                            finish()
                        }
                    }
                )
            }
        }
    }
}
