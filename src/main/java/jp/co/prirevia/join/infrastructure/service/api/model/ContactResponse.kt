/*
 * Gson model of a contact, mapping JSON "id" to identifier and nesting a UserResponse and its
 * labels.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin without labels, labels defaults to an empty list.
 */
@Keep
data class ContactResponse(
    @field:SerializedName("id") val identifier: String,
    @field:SerializedName("user") val user: UserResponse,
    @field:SerializedName("labels") val labels: List<LabelResponse> = emptyList()
)
