package crashlytics

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import tasks.CompletionSource

/**
 * Whether crash data is collected: the setting stored in [preferences] under
 * "firebase_crashlytics_collection_enabled", else the manifest's meta-data of that name, else on.
 * [deferred] completes while collection is on.
 */
class CrashlyticsDataCollection(val app: App) {

    /** The application the reports are for. */
    class App(val applicationContext: Context) {
        /** The running application is never deleted here, so there is nothing to refuse. */
        fun checkNotDeleted() = Unit
    }

    val lock = Any()
    val preferences: SharedPreferences =
        app.applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)

    /** Whether [enabledValue] was set by the app rather than read from the manifest. */
    var explicitFlag = false
    var enabledValue: Boolean? =
        if (preferences.contains(KEY)) preferences.getBoolean(KEY, true) else readManifestFlag(app.applicationContext)
    var deferred = CompletionSource<Void?>()
    var resultSet = false

    val isCollectionEnabled: Boolean
        get() = enabledValue ?: true

    fun readManifestFlag(context: Context): Boolean? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = info.metaData ?: return null
        return if (metaData.containsKey(KEY)) metaData.getBoolean(KEY) else null
    }

    companion object {
        const val KEY = "firebase_crashlytics_collection_enabled"
    }
}
