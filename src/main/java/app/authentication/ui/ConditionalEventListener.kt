/*
 * Casts the emitted value to a screen pair. When resetOnEvent is set, it first pushes the pair's
 * second onto the navigator. It then always hands the pair's value to onFire.
 */
package app.authentication.ui

import app.livedata.PairLiveData
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.authentication.AuthenticationNavigationController
import jp.co.prirevia.join.presentation.authentication.Screen

class ConditionalEventListener(
    private val resetOnEvent: Boolean,
    private val navigator: AuthenticationNavigationController,
    private val onFire: (Any?) -> Unit
) : LiveEvent.ClickCallback<Any?> {

    override fun onChanged(value: Any?) {
        (value as PairLiveData.PairValue<Screen, *>).run {
            if (resetOnEvent) {
                navigator.push(second)
            }
            onFire(this.value)
        }
    }
}
