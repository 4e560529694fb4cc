/*
 * Shows each emitted string-resource ID as a short toast, using AddContactActivity as the Context
 * that resolves it.
 */
package app.contact.presentation

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.contact.AddContactActivity

/**
 * メッセージをToastで表示する
 */
class ToastMessageObserver(private val activity: AddContactActivity) : Observer<Int> {
    override fun onChanged(text: Int) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
