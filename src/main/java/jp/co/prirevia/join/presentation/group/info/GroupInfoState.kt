/*
 * Immutable state for editing one group text field; by default it has no error, type NONE and no
 * effective length limit.
 */
package jp.co.prirevia.join.presentation.group.info

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

data class GroupInfoState(
    val title: Int = R.string.edit,
    val text: String = "",
    @StringRes val error: Int? = null,
    val type: GroupInfoType = GroupInfoType.NONE,
    val maxCharacters: Int = Int.MAX_VALUE,
)
