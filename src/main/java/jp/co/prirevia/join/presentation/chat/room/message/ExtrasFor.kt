package jp.co.prirevia.join.presentation.chat.room.message

import android.os.Bundle
import i4.BundleFactory
import jp.co.prirevia.join.activities.chat.utils.MessageTypes
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate

/**
 * Picks the extras bundle for [message] from its type, content type or template;
 * null when none of them applies.
 */
internal suspend fun MessageViewModel.extrasFor(types: MessageTypes, message: Message): Bundle? =
    when {
        // Branches are tried in order and the first match wins, so an exam or reply type beats any
        // content type or template.
        types == MessageTypes.TYPE_EXAM -> getExamDetails(message)
        types == MessageTypes.TYPE_REPLY -> getReplyDetails(message)
        message.contentType == "application/group_kick" -> getKickDetails(message)
        // Transfer extras carry this room's chatId rather than data from the message.
        message.contentType == "case/transfer" -> BundleFactory.create("chat_id" to chatId)

        // Admin content --------------------------------------------------------------
        message.template == I18nTemplate.GROUP_MEMBER_PROMOTED.template ||
            message.template == I18nTemplate.GROUP_MEMBER_DEMOTED.template ->
            getAdminContent(message)

        // Stamp -----------------------------------------------------------------------
        message.contentType == "application/x-stamp" ||
            message.template == I18nTemplate.STAMP_MESSAGE.template ->
            getStampDetails(message)

        else -> null
    }
