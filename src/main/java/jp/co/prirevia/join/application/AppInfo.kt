package jp.co.prirevia.join.application

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import javax.inject.Inject

/**
 * The app's own package: its label and version. [packageInfo] is null when the package manager
 * does not know the package.
 */
class AppInfo @Inject constructor(val context: Context, val packageManager: PackageManager) {
    val packageInfo: PackageInfo? = try {
        packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    val applicationName: String
        get() = context.applicationInfo.loadLabel(packageManager).toString()

    val versionName: String
        get() = packageInfo?.versionName ?: ""
}
