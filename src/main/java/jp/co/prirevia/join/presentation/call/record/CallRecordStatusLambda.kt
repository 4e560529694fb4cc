/*
 * Wraps the CallRecordStatus composable in a stored lambda value.
 */
package jp.co.prirevia.join.presentation.call.record

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal val CallRecordStatusLambda: @Composable () -> Unit = {
    CallRecordStatus()
}
