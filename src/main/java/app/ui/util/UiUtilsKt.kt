/*
 * Small UI extensions: a permission check, short toasts from activities and fragments, an
 * already-in-call snackbar, and upper-casing a string resource in the default locale.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import jp.co.prirevia.join.R

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Activity.showInCallSnackbar() {
    Snackbar.make(
        findViewById<android.view.View>(android.R.id.content)!!,
        R.string.already_in_call,
        Snackbar.LENGTH_SHORT
    ).show()
}

fun Fragment.showToast(message: String) {
    // requireContext throws if the fragment is not attached.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Context.getStringUpperCase(@StringRes res: Int): String = getString(res).uppercase(Locale.getDefault())
