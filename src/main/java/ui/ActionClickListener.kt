/*
 * Sends a click to the activity with the stored position: to the alert callback when arguments
 * were given, otherwise to the permission-denied handler.
 */
package ui

import android.os.Bundle
import android.view.View
import jp.co.prirevia.join.presentation.BaseActivity

internal class ActionClickListener(
    private val arguments: Bundle?,
    private val activity: BaseActivity,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (arguments != null) {
            activity.onAlertCallback(position, this.arguments!!)
        } else {
            activity.onPermissionDenied(position)
        }
    }

}
