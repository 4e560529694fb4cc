package jp.co.prirevia.join.presentation.group.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler

@Composable
fun GroupNotificationObserver(groupNotificationObserver: GroupActionNotificationHandler.GroupActionObserver) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner removes the old observer and attaches a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // The handler is registered only between ON_START and ON_STOP. Adding the observer
                // to an already started lifecycle replays ON_START.
                Lifecycle.Event.ON_START -> GroupActionNotificationHandler.register(groupNotificationObserver)
                Lifecycle.Event.ON_STOP -> GroupActionNotificationHandler.unregister(
                    groupNotificationObserver
                )

                else -> Unit
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        ObserverDisposable(lifecycleOwner, observer)
    }
}
