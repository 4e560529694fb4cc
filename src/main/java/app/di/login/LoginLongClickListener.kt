/*
 * On a long click, resets the trigger's click count and records the current time; returning true
 * consumes the event.
 */
package app.di.login

import android.view.View
import jp.co.prirevia.join.presentation.authentication.login.DebugMenuTrigger

class LoginLongClickListener(private val loginFragment: DebugMenuTrigger) : View.OnLongClickListener {
  override fun onLongClick(v: View?): Boolean {
    loginFragment.clickCount = 0
    loginFragment.lastClickTime = System.currentTimeMillis()
    return true
  }
}
