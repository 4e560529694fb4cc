package logging

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's logger: writes to the Android log under the given tag (or "join").
 * The short names (v, e, warn) and the long ones (log, error, warning) are the forms the callers use.
 */
@Singleton
class Logger @Inject constructor() {

    fun v(message: String) = log(TAG, message)
    fun debug(message: String) = log(TAG, message)
    fun debug(tag: String, message: String) = log(tag, message)
    fun log(message: String) = log(TAG, message)
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
    fun logEvent(message: String) = info(TAG, message)

    fun info(message: String) = info(TAG, message)
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) = warning(TAG, message)
    fun warn(tag: String, message: String) = warning(tag, message)
    fun warn(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }
    fun warning(message: String) = warning(TAG, message)
    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun e(message: String) = error(TAG, message)
    fun e(tag: String, message: String) = error(tag, message)
    fun error(message: String) = error(TAG, message)
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    /** Log lines go straight to the Android log: nothing is buffered. */
    fun exception(tag: String, message: String, throwable: Throwable) = error(tag, message, throwable)

    fun flush() {}

    companion object {
        const val TAG = "join"
    }
}
