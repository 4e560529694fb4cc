/*
 * Holds a group's ids, name, tenant, optional chat id, member count and live-view flag, plus
 * nullable prevCursor and nextCursor strings.
 */
package jp.co.prirevia.join.database.model

data class GroupEntity(
    @JvmField val uid: Long,
    @JvmField val groupId: String,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val jid: String?,
    @JvmField val tenantId: String,
    @JvmField val tenantName: String?,
    @JvmField val chatId: String?,
    @JvmField val memberCount: Int,
    @JvmField val liveViewEnabled: Boolean,
    @JvmField val prevCursor: String?,
    @JvmField val nextCursor: String?
)
