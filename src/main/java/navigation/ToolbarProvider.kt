package navigation

import android.app.Activity

/**
 * A navigation listener of app.bootstrap.FragmentStackController that hands over the activity
 * whose toolbar the controller updates.
 */
interface ToolbarProvider {
    val activity: Activity
}
