/*
 * Immutable user record read from Java as plain fields, with separate flags for contact, blocked,
 * support and deleted states.
 */
package jp.co.prirevia.join.database.model

/**
 * Only uid, userId, name, tenantId, tenantName and the four flags are non-null; every other
 * property may be null.
 */
data class UserEntity(
    @JvmField val uid: Long,
    @JvmField val userId: String,
    @JvmField val name: String,
    @JvmField val email: String?,
    @JvmField val phone: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val title: String?,
    @JvmField val tenantId: String,
    @JvmField val tenantName: String,
    @JvmField val isContact: Boolean,
    @JvmField val jid: String?,
    @JvmField val isBlocked: Boolean,
    @JvmField val isSupport: Boolean,
    @JvmField val chatId: String?,
    @JvmField val departmentName: String?,
    @JvmField val isDeleted: Boolean,
    @JvmField val contactId: String?,
    @JvmField val prevCursor: String?,
    @JvmField val nextCursor: String?,
)
