package jp.co.prirevia.join.domain.model.region

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Provides list of available regions and indicates which one is the most recommended one.
 */
@Keep
class Regions(
    @SerializedName("regions")
    val regions: List<Region> = emptyList(),
    @SerializedName("preferred")
    val preferredRegionIndex: Int = 0
) : Serializable {

    /**
     * First region with that code, or null if none matches.
     */
    fun getRegionByCode(regionCode: Int) = regions.find { it.regionCode == regionCode }

    /**
     * Null when the list is empty or the index is out of range.
     */
    val preferredRegion get() = regions.getOrNull(preferredRegionIndex)
}
