/*
 * Keeps the viewer's bitmap and flags for the view model's life; clearing the view model drops the
 * bitmap reference.
 */
package imageviewer.listeners

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.messages.LiveEvent
import app.messages.ScopedViewModel
import java.util.Date

class ImageViewerViewModel : ScopedViewModel() {
    val bitmapLiveData = MutableLiveData<Bitmap?>(null)
    /**
     * Computed once at creation, so the name stays fixed while this view model lives.
     */
    val defaultFileName = "join-${Date().time}.png"
    val hasBitmapLiveData = bitmapLiveData.distinctUntilChanged()
    var hasBitmapChanged = false
    val messageEvents = LiveEvent<Pair<String, String>>()
    var isSaveInProgress = false

    override fun onCleared() {
        bitmapLiveData.value = null
    }

    /**
     * Reads the distinct copy, whose value tracks bitmapLiveData only while something observes it.
     */
    fun hasBitmap() = hasBitmapLiveData.value != null
}
