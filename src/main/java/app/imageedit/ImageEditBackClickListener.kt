/*
 * Sends the image editor's back button through the activity's normal back handling.
 */
package app.imageedit

import android.view.View
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity

class ImageEditBackClickListener(private val activity: ImageEditActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
