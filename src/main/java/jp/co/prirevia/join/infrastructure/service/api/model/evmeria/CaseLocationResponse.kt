package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.b_2

/**
 * createdAt stays an unparsed string; accumulatedDistance is Float, unlike the Double coordinates
 * and accuracy.
 */
@Keep
data class CaseLocationResponse(
    @b_2("id") val id: String,
    @b_2("latitude") val latitude: Double,
    @b_2("longitude") val longitude: Double,
    @b_2("accuracy") val accuracy: Double,
    @b_2("user_id") val userId: String,
    @b_2("case_id") val caseId: String,
    @b_2("created_at") val createdAt: String,
    @b_2("accumulated_distance") val accumulatedDistance: Float,
)
