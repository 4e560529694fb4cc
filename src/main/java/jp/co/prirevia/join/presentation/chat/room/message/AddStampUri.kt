package jp.co.prirevia.join.presentation.chat.room.message

import android.os.Bundle
import jp.co.prirevia.joindatabase.model.Message

internal suspend fun MessageViewModel.addStampUri(bundle: Bundle, message: Message) {
    // Delegates directly, passing the caller's bundle and message to addStampUriExtra.
    addStampUriExtra(bundle, message)
}
