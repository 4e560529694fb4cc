package app.imageedit

import android.app.Activity
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity
import app.ui.util.showToast
import crashreport.CrashReporter
import photo.save.OnImageSavedListener

class ImageSaveListener(private val activity: ImageEditActivity) : OnImageSavedListener {
    override fun onImageSaved(imagePath: String) {
        // Returns RESULT_OK with no data, so the caller gets no path back.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onFailure(exception: Exception) {
        // Failure event callback
        activity.dismissProgressDialog()
        // On failure the editor stays open, and the progress dialog is dismissed before the toast
        // appears.
        CrashReporter.getInstance().report(exception)
        activity.showToast("Failed to save Image")
    }
}
