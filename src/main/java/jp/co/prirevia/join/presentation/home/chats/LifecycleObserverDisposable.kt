/*
 * Disposal result that, when the effect leaves composition, removes the view model's message
 * notification lifecycle observer from the owner's lifecycle.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val viewModel: ChatsViewModel
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(viewModel.messageNotificationHandler.lifecycleObserver)
    }
}
