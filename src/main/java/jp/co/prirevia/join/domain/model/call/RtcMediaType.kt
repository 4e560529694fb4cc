/*
 * Lists the call media types; Gson and fromValue both turn a wire string into its constant.
 */
package jp.co.prirevia.join.domain.model.call

import com.google.gson.annotations.SerializedName

enum class RtcMediaType(val value: String) {
  @SerializedName("audio")
  AUDIO("audio"),
  @SerializedName("video")
  VIDEO("video");

  companion object {
    /**
     * Keyed by each constant's value, so "video" maps to VIDEO.
     */
    val map = entries.associateBy { it.value }

    // Unknown values fall back to AUDIO.
    fun fromValue(type: String): RtcMediaType {
      return map[type] ?: AUDIO
    }
  }
}
