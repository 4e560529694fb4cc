/*
 * Holds the viewer's load outcome: initial, a loaded URL, or an error code.
 */
package jp.co.prirevia.join.presentation.eeg.viewer

sealed interface EegLoadState {
    object Initial : EegLoadState
    data class Success(val eegUrl: String) : EegLoadState
    data class Error(val errorCode: Int) : EegLoadState
}
