package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import tg.b_2

/**
 * Keep stops code shrinking from renaming or removing this request body.
 */
@Keep
data class CreateCallBody(
    @b_2("media_type") val mediaType: String,
    @b_2("participants") val participantIds: List<String>
)
