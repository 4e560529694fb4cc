package app.inject.emgcase

import android.util.Log

/**
 * Debug trace points. The callers pass no text, so each writes a one-word line at debug level.
 * An instance also serves as the timestamp viewer's module (see FragmentArgumentProvider).
 */
class DebugLog {
    companion object {
        private const val TAG = "join_debug"

        @JvmStatic fun tag(): String = TAG
        @JvmStatic fun log() { Log.d(TAG, "log") }
        @JvmStatic fun trace() { Log.v(TAG, "trace") }
        @JvmStatic fun logError() { Log.e(TAG, "error") }
        @JvmStatic fun logParseError() { Log.e(TAG, "parse error") }
        @JvmStatic fun notProcessed() { Log.d(TAG, "not processed") }
    }
}
