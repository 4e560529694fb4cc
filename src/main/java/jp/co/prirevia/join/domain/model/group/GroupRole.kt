/*
 * Turns role-name strings into group roles and treats unrecognised names as ordinary members.
 */
package jp.co.prirevia.join.domain.model.group

enum class GroupRole(
    val roleName: String
) {

    ADMIN("admin"),
    MEMBER("member");

    companion object {
        fun fromRoleName(role: String): GroupRole {
            val mapByRoleName = values().associateBy { it.roleName }
            // Any unmatched name, including one in a different case, falls back to MEMBER.
            return mapByRoleName[role] ?: MEMBER
        }
    }
}
