package jp.co.prirevia.join.presentation.call.record

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import e1.d_2
import y1.w_2

/**
 * Stored as a top-level value, so every caller shares one lambda instance.
 */
@Suppress("FunctionName")
internal val StopRecordingIconLambda: @Composable () -> Unit = {
    Icon(
        d_2.a(),
        contentDescription = "stop recording",
        tint = w_2.c
    )
}
