/*
 * Selects which profile field EditUserInfoViewModel titles and validates.
 */
package jp.co.prirevia.join.presentation.common.editname

enum class UserInfo {
    NAME, POSITION
}
