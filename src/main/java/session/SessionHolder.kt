package session

import android.content.Context

/**
 * The process-wide session holder: created once by JoinApplication with the application context.
 */
class SessionHolder private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: SessionHolder? = null

        @JvmStatic
        fun getInstance(context: Context): SessionHolder =
            instance ?: synchronized(this) {
                instance ?: SessionHolder(context.applicationContext).also { instance = it }
            }
    }
}
