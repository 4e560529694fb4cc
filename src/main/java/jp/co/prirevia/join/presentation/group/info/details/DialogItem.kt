/*
 * Pairs each avatar dialog option with a string id, used as its click key, and a string resource
 * for its label.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

internal enum class DialogItem(
    val id: String,
    @StringRes val title: Int,
) {
    CHOOSE_PHOTO("choose_photo", R.string.choose_photo),
    TAKE_PHOTO("take_photo", R.string.take_photo),
    REMOVE_CUSTOM_AVATAR("remove_avatar", R.string.join_action_remove_avatar),
    CANCEL("cancel", R.string.cancel),
}
