/*
 * Request body for changing a group's name and description, where either value may be null.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateGroupInformationBody(
        @SerializedName("name")
        val name: String?,

        @SerializedName("description")
        val description: String?
)
