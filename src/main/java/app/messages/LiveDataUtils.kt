package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

/**
 * Wraps distinctUntilChanged as a static method for Java callers; it skips values equal to the
 * last one emitted.
 */
object LiveDataUtils {
    @JvmStatic
    fun <T> LiveData<T>.distinctLiveData(): LiveData<T> = distinctUntilChanged()
}
