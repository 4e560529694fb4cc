/*
 * Names a stamp bundle, its raw resource id, and whether it is freely available.
 */
package app.di.stamp

import androidx.annotation.RawRes

data class StampBundleArchive (
    val name: String,
    @param:RawRes  val bundleResourceId: Int,
    val isFreelyAvailable: Boolean
)
