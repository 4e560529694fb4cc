package app.sync

import android.content.Context
import android.widget.Toast

/** Shows a message as a long toast; posted to the main thread by the background services. */
class ToastEvent(private val context: Context, private val message: String) : Runnable {
    override fun run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
