package jp.co.prirevia.join.presentation.chat.room.message

import android.os.Bundle
import jp.co.prirevia.joindatabase.model.Message

/**
 * Reply details are the same bundle that getKickDetails builds for this message.
 */
internal suspend fun MessageViewModel.replyDetails(message: Message): Bundle = getKickDetails(message)
