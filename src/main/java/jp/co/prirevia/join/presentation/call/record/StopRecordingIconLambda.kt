/*
 * Black filled Close icon with the accessibility label "stop recording", held as a composable
 * lambda value so it can be passed around.
 */
package jp.co.prirevia.join.presentation.call.record

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.Color

@Suppress("FunctionName")
internal val StopRecordingIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = "stop recording",
        tint = Color.Black
    )
}
