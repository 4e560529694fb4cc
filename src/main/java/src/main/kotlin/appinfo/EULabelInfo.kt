package appinfo

/**
 * buildDate is already formatted as yyyy-MM-dd by AppLabelInfoProvider.
 */
data class EULabelInfo(
    val appName: String,
    val versionNumber: String,
    val buildDate: String,
)
