package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import tg.b_2

@Keep
data class AddParticipantBody(
    @b_2("participants")
    val participantIds: List<String>,
)
