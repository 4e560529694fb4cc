/*
 * Loading flag and progress value for video processing, starting at false and 0.
 */
package videoselection

import androidx.lifecycle.MutableLiveData

internal class VideoProcessingState {
    val isLoading = MutableLiveData(false)
    val progress = MutableLiveData(0)
}
