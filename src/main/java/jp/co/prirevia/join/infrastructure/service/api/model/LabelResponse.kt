/*
 * Gson model of a label; the JSON key id is read into identifier.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

data class LabelResponse(
    @field:SerializedName("id")
    val identifier: String,
    @field:SerializedName("name")
    val name: String,
)
