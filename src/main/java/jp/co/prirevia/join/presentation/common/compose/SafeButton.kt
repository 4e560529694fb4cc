/*
 * Wraps a Material Button so the caller's onClick runs at most once per interval, however fast
 * taps arrive. The time of the last accepted tap lives in remembered state across recompositions.
 */
package jp.co.prirevia.join.presentation.common.compose

import android.os.SystemClock
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

// Ignores clicks that arrive within defaultInterval milliseconds of the last accepted click
@Composable
fun SafeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    defaultInterval: Int = 500,
    content: @Composable () -> Unit = {},
) {
    // Starts at 0, so the first tap passes once the clock reads at least defaultInterval. Example
    // with 500: after a tap accepted at 1000, a tap at 1400 is dropped and one at 1500 runs.
    var lastTimeClicked by remember { mutableStateOf(0L) }
    Button(
        onClick = {
            val now = SystemClock.elapsedRealtime()
            if (now - lastTimeClicked >= defaultInterval) {
                // Set before onClick runs, so a slow handler does not stretch the window.
                lastTimeClicked = SystemClock.elapsedRealtime()
                onClick()
            }
        },
        modifier = modifier,
    ) {
        content()
    }
}
