/*
 * The live view screen's states; Error's code defaults to -1.
 */
package jp.co.prirevia.join.presentation.liveview

sealed interface UiState {
    object Loading : UiState
    data class Success(val liveViewUrl: String) : UiState
    data class Error(val errorCode: Int = -1) : UiState
}
