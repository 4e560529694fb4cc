/*
 * Hosts a ForwardFragment and turns the launch extras into its arguments. There are two ways in:
 * Navigator.createIntent passes a message with its sender jid, and buildIntent passes plain text.
 * When neither is present the activity closes at once. The home button also closes it.
 */
package jp.co.prirevia.join.activities.chat.forward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.core.os.bundleOf

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.joindatabase.model.Message

class ForwardActivity : BaseActivity() {

    companion object {
        val navigator = Navigator()

        /** Opens the forward list with a text to send (read back as the "text" extra). */
        fun buildIntent(context: Context, text: String): Intent =
            Intent(context, ForwardActivity::class.java).putExtra("text", text)
    }

    /**
     * Builds the message-forwarding intent. It always puts both the "message" and "jid" extras.
     */
    class Navigator {
        fun createIntent(
            activity: Activity,
            message: Message,
            fromJid: String
        ): Intent {
            return Intent(activity, ForwardActivity::class.java).apply {
                putExtra("message", message)
                putExtra("jid", fromJid)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forward_activity)
        setHomeButtonEnabled(true)
        // On recreation the fragment manager restores the existing fragment, so one is added only
        // on first creation.
        if (savedInstanceState == null) {
            val message = intent.extras?.get("message") as Message?
            val fromJid = intent.extras?.getString("jid")
            val text = intent.extras?.getString("text")
            val fragment = ForwardFragment()
            // This branch expects both extras together: the `!!` operators throw if either one is
            // null, as happens when only one of the two is supplied.
            if (message != null || fromJid != null) {
                fragment.arguments = bundleOf("jid" to fromJid!!, "message" to message!!)
            } else if (text != null) {
                fragment.arguments = bundleOf("text" to text)
            } else {
                // With no message and no text there is nothing to forward, so the activity
                // finishes before any fragment is added.
                finish()
                return
            }
            supportFragmentManager.beginTransaction().add(R.id.container, fragment, null).commit()
        }
    }

    /**
     * The up arrow, enabled in onCreate, closes the activity instead of navigating up.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
