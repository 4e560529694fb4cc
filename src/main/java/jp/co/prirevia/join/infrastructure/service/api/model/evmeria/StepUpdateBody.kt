/*
 * Request body that sends a step's field updates to the server as a JSON fields array.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StepUpdateBody(
    @SerializedName("fields")
    val fields: List<FieldUpdateBody>
)
