/*
 * Request body that sets the position title, which may be null.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatePosition(
        @SerializedName("title")
        val title: String?
)
