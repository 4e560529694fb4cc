package app.imageedit

import android.view.View
import ja.burhanrashid52.photoeditor.ImageFilterView
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity
import photo.save.ImageFilterCallback
import photo.save.SaveBitmapCallback
import photo.save.SaveSettings

class SaveImageClickListener(private val activity: ImageEditActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.showProgressDialog()
        activity.photoEditor?.let { photoEditor ->

            val filePath = activity.intent.getStringExtra("EXTRA_IMAGE_FILE_PATH")!!

            val saveListener = ImageSaveListener(activity)
            // Uses the default settings from an unmodified builder.
            val saveSettings = SaveSettings(SaveSettings.Builder())

            val photoEditorView = photoEditor.photoEditorView
            val saveBitmapCallback = SaveBitmapCallback(photoEditor, saveListener, saveSettings, filePath)
            // A visible filter view renders the filtered bitmap first; otherwise the plain image is saved.
            if (photoEditorView.c.visibility == View.VISIBLE) {
                val filterView: ImageFilterView = photoEditorView.c
                // The save continues from this callback after the requested render, not inside
                // onClick.
                filterView.k = ImageFilterCallback(photoEditorView, saveBitmapCallback)
                filterView.l = true
                filterView.requestRender()
            } else {
                // Without a visible filter, the source bitmap goes straight to the save callback.
                saveBitmapCallback.onBitmapReady(photoEditorView.a.bitmap)
            }
        }
    }
}
