/*
 * Each member option pairs a string id, used by GroupMemberOptionsDialog as the key of its dialog
 * entry, with the string resource of its label.
 */
package jp.co.prirevia.join.presentation.group.info.members

import jp.co.prirevia.join.R

enum class GroupMemberOptionDialogItem(val id: String, val title: Int) {
    VIEW_PROFILE("view_profile", R.string.join_group_member_view_profile),
    REMOVE_MEMBER("remove_member", R.string.join_group_remove_member),
    PROMOTE_ADMIN("designate_admin", R.string.join_group_promote_admin),
    REVOKE_ADMIN("revoke_admin", R.string.join_group_revoke_admin),
    REVOKE_ADMIN_SELF("revoke_admin_self", R.string.join_group_revoke_admin_self),
    CANCEL("cancel", R.string.cancel),
}
