/*
 * Holds the string resources for each confirmation alert on the member screen, keyed by a string
 * id: title, message and positive button label.
 */
package jp.co.prirevia.join.presentation.group.info.members

import jp.co.prirevia.join.R

enum class GroupMembersScreenAlertDialogItem(val id: String,
                                             val title: Int, val message: Int,
                                             val positiveButtonLabel: Int
) {
    REMOVE_MEMBER("remove_member", R.string.join_group_remove_member_advise_action, R.string.join_group_remove_member_advise, R.string.join_web_remove),
    PROMOTE_ADMIN("designate_admin", R.string.join_group_promote_admin, R.string.join_confirm_promote_other_admin, R.string.yes),
    REVOKE_ADMIN("revoke_admin", R.string.join_group_revoke_admin, R.string.join_confirm_revoke_other_admin, R.string.yes),
    REVOKE_SELF_ADMIN("revoke_self_admin", R.string.join_group_revoke_admin_self, R.string.join_confirm_revoke_self_admin, R.string.yes);

    /**
     * Declared in the class body, so every entry gets the same cancel label as its negative button
     * without passing it to the constructor.
     */
    val negativeButtonLabel: Int = R.string.cancel
}
