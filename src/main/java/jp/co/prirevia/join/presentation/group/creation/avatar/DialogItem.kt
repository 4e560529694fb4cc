/*
 * Lists the avatar dialog's three choices, each pairing a string id with a string resource for its
 * label.
 */
package jp.co.prirevia.join.presentation.group.creation.avatar

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

enum class DialogItem(val id: String, @StringRes val title: Int) {
    CHOOSE_PHOTO("choose_photo", R.string.choose_photo),
    TAKE_PHOTO("take_photo", R.string.take_photo),
    CANCEL("cancel", R.string.cancel)
}
