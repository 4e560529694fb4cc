/*
 * Gson model of an error with a code and a source, both defaulting to empty strings.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FieldError(
    @field:SerializedName("code") val code: String = "",
    @field:SerializedName("source") val source: String = ""
)
