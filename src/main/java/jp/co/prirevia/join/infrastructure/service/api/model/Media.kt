/*
 * Reads a media JSON object and keeps only its url string.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Media(
    @field:SerializedName("url") val url: String,
)
