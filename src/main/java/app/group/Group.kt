/*
 * Group record with a default on every field, so Group() builds an empty one; memberCount is the
 * only mutable field.
 */
package app.group

data class Group(
    val id: String = "",
    val name: String = "",
    val jid: String? = "",
    val tenantId: String = "",
    val description: String? = null,
    val avatarUrl: String? = null,
    var memberCount: Int = 0,
    val tenantName: String? = null,
    val isInvitation: Boolean = false,
    val liveViewEnabled: Boolean = false
)
