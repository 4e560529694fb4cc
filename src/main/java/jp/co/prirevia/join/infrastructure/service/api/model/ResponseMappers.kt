/*
 * Maps user and contact API responses to the domain User and Contact. toContact reuses toUser for
 * its nested user.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import app.contact.Contact
import app.contact.Label
import user.User

/**
 * identifier becomes id and title becomes position; chatJid and chatId are read from the nested
 * chat object.
 */
internal fun UserResponse.toUser() = User(
    id = identifier,
    name = name,
    avatarUrl = avatarUrl,
    position = title,
    mainTenant = tenantName,
    departmentName = departmentName,
    isDeleted = isDeleted,
    isContact = isContact,
    isBlocked = isBlocked,
    isSupport = isSupport,
    chatJid = chat.chatJid,
    chatId = chat.chatId,
)

/**
 * Each label response becomes a Label built from its identifier and name, keeping the order of the
 * list.
 */
internal fun ContactResponse.toContact() = Contact(
    identifier,
    user.toUser(),
    labels.map { Label(it.identifier, it.name) }
)
