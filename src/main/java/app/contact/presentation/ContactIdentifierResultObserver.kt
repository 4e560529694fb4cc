/*
 * When a user identifier is emitted, this sets it as the "user_identifier" extra with RESULT_OK
 * and finishes AddContactActivity.
 */
package app.contact.presentation

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.contact.AddContactActivity

class ContactIdentifierResultObserver(private val activity: AddContactActivity)
    : Observer<String> {
    override fun onChanged(value: String) {
        if (value != null) {
            activity.setResult(
                RESULT_OK,
                Intent().putExtra("user_identifier", value)
            )
        }
        // Runs after setResult, so the caller receives the identifier when the activity closes.
        activity.finish()
    }
}
