/*
 * Builds the label data once, at construction: AppInfo's name and version pass through unchanged,
 * and the build date comes from a fixed millisecond timestamp.
 */
package appinfo

import app.messages.ScopedViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.prirevia.join.application.AppInfo

class AppLabelInfoProvider(
    applicationInformation: AppInfo
) : ScopedViewModel() {
    val appLabelInfo: EULabelInfo

    init {
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val appName: String = applicationInformation.applicationName
        val buildNumber: String = applicationInformation.versionName
        val time: Long = "1687241793799".toLong()
        // Formats in the device's default time zone, so the same timestamp can give a different
        // day on different devices.
        val packegeDate: String = simpleDateFormat.format(Date(time))

        appLabelInfo = EULabelInfo(
            appName = appName,
            versionNumber = buildNumber,
            buildDate = packegeDate
        )
    }
}
