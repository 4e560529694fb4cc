/*
 * Describes a user with profile, tenant, contact, chat and label fields; only id and name are
 * required.
 */
package user

import app.contact.Label

/**
 * Defaults give empty tenant strings, false flags and no labels.
 */
data class User(
    val id: String,
    val name: String,
    val email: String? = null,
    val phone: String? = null,
    val avatarUrl: String? = null,
    val position: String? = null,
    val tenantId: String = "",
    val mainTenant: String = "",
    val departmentName: String? = null,
    val isContact: Boolean = false,
    val isBlocked: Boolean = false,
    val isSupport: Boolean = false,
    val chatJid: String? = null,
    val chatId: String? = null,
    val isDeleted: Boolean = false,
    val contactId: String? = null,
    val labels: List<Label> = emptyList()
)
