package app.messages

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class ScopedViewModel : ViewModel(), CoroutineScope {

    var released = false
    private val contextHolder = MainScope()

    /**
     * Coroutines launched here use MainScope, so they run on the main thread.
     */
    override val coroutineContext: CoroutineContext get() = contextHolder.coroutineContext

    override fun onCleared() {
        super.onCleared()
        contextHolder.cancel()
    }

    open fun onRelease() {}

    /**
     * The view models of the first commit's screens start here (their screens call release() once
     * set up).
     */
    open fun onStarted() {}

    /**
     * The flag makes onRelease run at most once per instance.
     */
    fun release() {
        if (!released) {
            released = true
            onStarted()
            onRelease()
        }
    }
}
