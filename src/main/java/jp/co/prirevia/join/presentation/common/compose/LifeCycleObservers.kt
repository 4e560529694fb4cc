/*
 * Runs callbacks on a LifecycleOwner's events from inside composition. Each function adds one
 * observer in a DisposableEffect keyed on the owner. A new owner therefore removes the old
 * observer and adds a fresh one, and leaving composition removes it.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ObserveOnEvent(
    event: Lifecycle.Event,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    observationBlock: () -> Unit,
) {
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, e ->
            if (e == event) observationBlock()
        }

        // addObserver delivers catch-up events up to the current state, so watching ON_RESUME on
        // an owner that is already resumed runs the block at once.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun ObserveOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    registerObserver: () -> Unit,
    unregisterObserver: () -> Unit,
) {
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> registerObserver()
                Lifecycle.Event.ON_PAUSE -> unregisterObserver()
                else -> Unit
            }
        }

        // Because of the same catch-up, an owner that is already resumed gets registerObserver
        // right away.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // This check comes before removal. If the owner is still resumed, no ON_PAUSE has
            // followed the last ON_RESUME, so unregisterObserver runs here to keep the calls
            // paired.
            val registered = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            lifecycleOwner.lifecycle.removeObserver(observer)
            if (registered) unregisterObserver()
        }
    }
}
