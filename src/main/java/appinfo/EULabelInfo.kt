package appinfo

/**
 * buildDate is already formatted as yyyy-MM-dd by AppLabelInfoProvider.
 */
data class EULabelInfo(
    val appName: String,
    val versionNumber: String,
    val buildDate: String,
) {
    /** The line beside the label's instructions symbol: the build date. */
    val infoText: String get() = buildDate
}
