/*
 * Adapts a plain lambda to an androidx Observer and calls it with each value delivered.
 */
package jp.co.prirevia.join.presentation.authentication.login

import androidx.lifecycle.Observer

class ObserverAdapter<T : Any>(private val onEventReceived: (T) -> Unit) : Observer<T> {

    override fun onChanged(payload: T) = onEventReceived(payload)
}
