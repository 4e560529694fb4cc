/*
 * Maps one bundle's JSON metadata through Gson, using the hyphenated keys named in each
 * SerializedName.
 */
package app.di.stamp

/**
 * bundleName is private, so other classes cannot read it directly.
 */
data class StampBundleMetaData(
    @com.google.gson.annotations.SerializedName("bundle-id")
    val bundleId: String,
    @com.google.gson.annotations.SerializedName("bundle-name")
    private val bundleName: String,
    @com.google.gson.annotations.SerializedName("bundle-icon")
    val bundleIconFileName: String,
    @com.google.gson.annotations.SerializedName("stamps")
    val stamps: List<StampMetaData>
) {

}
