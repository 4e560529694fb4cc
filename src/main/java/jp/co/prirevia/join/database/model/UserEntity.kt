package jp.co.prirevia.join.database.model

/**
 * userId, name and tenantId are non-null; equals compares all fields, so users differing only in
 * cursors are unequal.
 */
data class UserEntity(
    val uid: Long,
    val userId: String,
    val name: String,
    val email: String?,
    val phone: String?,
    val avatarUrl: String?,
    val title: String?,
    val tenantId: String,
    val tenantName: String,
    val isContact: Boolean,
    val jid: String?,
    val isBlocked: Boolean,
    val isSupport: Boolean,
    val chatId: String?,
    val departmentName: String?,
    val isDeleted: Boolean,
    val contactId: String?,
    val prevCursor: String?,
    val nextCursor: String?,
)
