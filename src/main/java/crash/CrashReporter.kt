package crash

import android.app.Application
import android.util.Log
import crashlytics.CrashlyticsDataCollection

/**
 * The app's crash reporter. The maker's crash reporting service can't be had here: exceptions are
 * written to the log, and only while [Core.dataCollection] has collection on.
 */
class CrashReporter(val core: Core) {

    class Core(val dataCollection: CrashlyticsDataCollection) {
        var userId: String = ""
    }

    fun recordException(throwable: Throwable) {
        if (core.dataCollection.isCollectionEnabled) {
            Log.e(TAG, "Non-fatal exception (user '${core.userId}')", throwable)
        }
    }

    fun logException(throwable: Throwable) = recordException(throwable)

    fun setSignedInUser(userId: String) {
        core.userId = userId
    }

    companion object {
        private const val TAG = "CrashReporter"

        @Volatile
        private var instance: CrashReporter? = null

        /** The reporter of the running application (the one Android started in this process). */
        @JvmStatic
        fun getInstance(): CrashReporter = instance ?: synchronized(this) {
            instance ?: run {
                val application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Application
                CrashReporter(Core(CrashlyticsDataCollection(CrashlyticsDataCollection.App(application))))
                    .also { instance = it }
            }
        }

        @JvmStatic
        fun get(): CrashReporter = getInstance()
    }
}
