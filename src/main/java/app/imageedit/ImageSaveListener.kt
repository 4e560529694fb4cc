package app.imageedit

import android.app.Activity
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity
import app.ui.util.showToast
import crash.CrashReporter
import ja.burhanrashid52.photoeditor.PhotoEditor

class ImageSaveListener(private val activity: ImageEditActivity) : PhotoEditor.OnSaveListener {
    override fun onSuccess(imagePath: String) {
        // The progress dialog shown by the save goes, as on failure; RESULT_OK carries no data, so the caller gets no
        // path back.
        activity.dismissProgressDialog()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onFailure(exception: Exception) {
        // Failure event callback
        activity.dismissProgressDialog()
        // On failure the editor stays open, and the progress dialog is dismissed before the toast
        // appears.
        CrashReporter.getInstance().recordException(exception)
        activity.showToast("Failed to save Image")
    }
}
