package app.di.stamp

/**
 * bundleName is private, so code outside this class cannot read it.
 */
data class StampBundleMetaData(
    @tg.b_2("bundle-id")
    val bundleId: String,
    @tg.b_2("bundle-name")
    private val bundleName: String,
    @tg.b_2("bundle-icon")
    val bundleIconFileName: String,
    @tg.b_2("stamps")
    val stamps: List<StampMetaData>
) {

}
