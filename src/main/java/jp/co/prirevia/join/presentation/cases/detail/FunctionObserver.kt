/*
 * Adapts a Kotlin function to a LiveData Observer, passing each value straight through.
 */
package jp.co.prirevia.join.presentation.cases.detail

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T> {
  override fun onChanged(value: T) {
    function.invoke(value)
  }
}
