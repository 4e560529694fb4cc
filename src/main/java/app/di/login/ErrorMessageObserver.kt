/*
 * Shows each string delivered to this Observer as a toast on the given LoginFragment.
 */
package app.di.login

import androidx.lifecycle.Observer
import app.ui.util.showToast
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment

class ErrorMessageObserver(private val fragment: LoginFragment) : Observer<String> {
  override fun onChanged(message: String) {
    message?.let {
      fragment.showToast(message)
    }
  }
}
