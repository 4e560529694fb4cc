/*
 * Lists the three states an invite item can take.
 */
package jp.co.prirevia.join.presentation.common.compose

enum class InviteItemStatus {
    UNSELECTED, SELECTED, DISABLED
}
