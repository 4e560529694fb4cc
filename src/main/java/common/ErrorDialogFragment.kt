package common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.gms.common.GoogleApiAvailability
import jp.co.prirevia.join.R

/**
 * Shows Google Play services' own dialog for the error in the arguments ("error_code", a
 * ConnectionResult code), whose resolution reports back to the host under "result_code". The host,
 * when it is a Listener, hears when the dialog is shown and when it is dismissed.
 */
class ErrorDialogFragment : DialogFragment() {

    interface Listener {
        fun onDialogShown(dialogFragment: ErrorDialogFragment)

        fun onDialogDismissed(dialogFragment: ErrorDialogFragment)
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val errorCode = args.getInt("error_code")
        return GoogleApiAvailability.getInstance()
            .getErrorDialog(requireActivity(), errorCode, args.getInt("result_code"))
            ?: AlertDialog.Builder(requireContext()).setMessage(R.string.join_general_error)
                .setPositiveButton(R.string.ok, null).create()
    }

    override fun onStart() {
        super.onStart()
        listener?.onDialogShown(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed(this)
    }
}
