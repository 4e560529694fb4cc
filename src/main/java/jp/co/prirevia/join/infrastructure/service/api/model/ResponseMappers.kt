package jp.co.prirevia.join.infrastructure.service.api.model

import app.contact.Contact
import app.contact.Label
import user.User

/**
 * The chat jid and id come from the response's nested chat object.
 */
internal fun UserResponse.toUser() = User(
    identifier = identifier,
    name = name,
    avatarUrl = avatarUrl,
    title = title,
    tenantName = tenantName,
    departmentName = departmentName,
    isDeleted = isDeleted,
    isContact = isContact,
    isBlocked = isBlocked,
    isSupport = isSupport,
    chatJid = chat.chatJid,
    chatId = chat.chatId,
)

/**
 * Labels keep the order they have in the response.
 */
internal fun ContactResponse.toContact() = Contact(
    identifier,
    user.toUser(),
    labels.map { Label(it.id, it.name) }
)
