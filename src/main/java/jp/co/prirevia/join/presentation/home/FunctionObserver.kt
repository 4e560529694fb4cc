/*
 * Adapts a lambda to a LiveData Observer, calling it on each change.
 */
package jp.co.prirevia.join.presentation.home

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
