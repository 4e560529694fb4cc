/*
 * The route strings key both the NavHost destinations and the navigation targets, and each route
 * is paired with its title string resource.
 */
package jp.co.prirevia.join.presentation.group.creation

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

enum class GroupCreationScreenEnum(val route: String, @StringRes val titleId: Int) {
    FORM("form", R.string.join_create_group),
    INVITE("invite", R.string.select_friends),
    AVATAR("avatar", R.string.join_group_avatar_preview)
}
