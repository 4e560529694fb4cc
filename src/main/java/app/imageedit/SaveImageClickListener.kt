package app.imageedit

import android.view.View
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity
import ja.burhanrashid52.photoeditor.SaveSettings

class SaveImageClickListener(private val activity: ImageEditActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.showProgressDialog()
        activity.photoEditor?.let { photoEditor ->

            val filePath = activity.intent.getStringExtra("EXTRA_IMAGE_FILE_PATH")!!

            val saveListener = ImageSaveListener(activity)
            // Uses the default settings from an unmodified builder.
            val saveSettings = SaveSettings.Builder().build()

            // The editor renders the image with its drawings (through its filter view when a filter is
            // shown) and writes it over the given file.
            photoEditor.saveAsFile(filePath, saveSettings, saveListener)
        }
    }
}
