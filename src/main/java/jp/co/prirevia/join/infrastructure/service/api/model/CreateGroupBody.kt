/*
 * Request body for creating a group, with the JSON keys "name" and "description".
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When a Kotlin caller omits description, it defaults to an empty string.
 */
@Keep
data class CreateGroupBody(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("description") val description: String = ""
)
