/*
 * Loading, success, or error outcome; the error code defaults to -1.
 */
package jp.co.prirevia.join.presentation.group.info

sealed interface GroupInfoResult {
    object Loading : GroupInfoResult
    data class Error(val errorCode: Int = -1) : GroupInfoResult
    object Success : GroupInfoResult
}
