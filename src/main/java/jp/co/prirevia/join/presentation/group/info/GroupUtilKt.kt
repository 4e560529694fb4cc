package jp.co.prirevia.join.presentation.group.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@Composable
fun GroupNotificationObserver(observer: GroupActionNotificationHandler.GroupActionObserver) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner removes the old observer and attaches a fresh one.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                // The handler is registered only between ON_START and ON_STOP. Adding the observer
                // to an already started lifecycle replays ON_START.
                Lifecycle.Event.ON_START -> GroupActionNotificationHandler.observerRegistry.register(observer)
                Lifecycle.Event.ON_STOP -> GroupActionNotificationHandler.observerRegistry.unregister(
                    observer
                )

                else -> Unit
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        ObserverDisposable(lifecycleOwner, lifecycleObserver)
    }
}

/**
 * For onGroupKicked, which names no group: runs [close] on the view model's scope when [group], read
 * again from the device, holds no group. The kick deletes the group just before that call, so the
 * value a screen last collected may still hold it.
 */
fun ViewModel.closeIfGroupGone(group: Flow<*>, close: () -> Unit) {
    viewModelScope.launch {
        if (group.firstOrNull() == null) close()
    }
}
