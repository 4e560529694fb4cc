package util

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly over the app (the MFER viewer's request errors). */
fun showToast(context: Context, message: String) {
    Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
}
