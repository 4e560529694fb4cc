package jp.co.prirevia.join.domain.model.call

import json.JsonField

enum class RtcMediaType(val value: String) {
  @JsonField("audio")
  AUDIO("audio"),
  @JsonField("video")
  VIDEO("video");

  companion object {
    /**
     * Lookup table from wire string to constant, so "video" gives VIDEO.
     */
    val map = entries.associateBy { it.value }

    // Unknown values fall back to AUDIO.
    fun fromValue(type: String): RtcMediaType {
      return map[type] ?: AUDIO
    }
  }
}
