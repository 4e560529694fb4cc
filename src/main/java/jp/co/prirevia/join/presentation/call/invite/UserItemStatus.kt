/*
 * The four states a user item can have.
 */
package jp.co.prirevia.join.presentation.call.invite

enum class UserItemStatus {
    UNSELECTED, SELECTED, IN_CALL, DISABLED
}
