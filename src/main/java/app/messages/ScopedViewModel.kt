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
     * Runs once, from the first release() (a screen calls release() once it is set up), before
     * onRelease: view models start loading their screen's data here.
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
