/*
 * Pairs the full region set with the currently selected region and passes both between Android
 * components as a Parcelable, serializing each in turn and reading them back in the same order.
 */
package jp.co.prirevia.join.presentation.authentication.common

import android.os.Parcel
import android.os.Parcelable
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.domain.model.region.Regions

/**
 * 複数拠点情報を含むコンテキスト
 */
data class RegionContext(
        val regionData: Regions,
        val selectedRegion: Region
) : Parcelable {

    /**
     * Taken from regionData at construction; it is not part of equals, copy or the parcel.
     */
    val regions = regionData.regions

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(regionData)
        out.writeSerializable(selectedRegion)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegionContext> {

        override fun createFromParcel(parcel: Parcel) = RegionContext(
                regionData = parcel.readSerializable() as Regions,
                selectedRegion = parcel.readSerializable() as Region
        )

        override fun newArray(size: Int): Array<RegionContext?> = arrayOfNulls(size)
    }
}
