package app.messages

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import android.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A spinner shown over the screen while work runs; it cannot be cancelled by the user.
 */
class ProgressDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val padding = (24 * resources.displayMetrics.density).toInt()
        val spinner = ProgressBar(requireContext()).apply { setPadding(padding, padding, padding, padding) }
        return AlertDialog.Builder(requireContext()).setView(spinner).create()
    }
}
