/*
 * Shows a list dialog of Option entries taken from the fragment arguments and reports the tapped
 * option, a cancel or a dismiss to a Listener. onAttach resolves the listener from the parent
 * fragment, or else from the host context, so it is set before any callback. onCreateDialog
 * validates the arguments and then builds the AlertDialog. onClick maps the tapped index back to
 * the same options list and forwards the alert identifier and the pass-through bundle unchanged.
 */
package jp.co.prirevia.join.presentation.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

class OptionsDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * This is read fresh from the arguments on every access. getInt returns 0 when the key is
     * absent, which onCreateDialog guards against.
     */
    private val alertIdentifier
        get() = requireArguments().getInt("alert_identifier")

    private val passThroughData
        get() = requireArguments().getBundle("pass_through_data")

    private lateinit var listener: Listener

    class Option(val identifier: Int, @StringRes val labelResId: Int) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(identifier)
            out.writeInt(labelResId)
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option = with(parcel) {
                return Option(readInt(), readInt())
            }

            override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
        }
    }

    /**
     * When a parent fragment exists it takes precedence and the context is not tried. Whichever
     * candidate is chosen must implement Listener, or a ClassCastException naming it is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = this.parentFragment
        if (parentFragment != null) {
            try {
                listener = parentFragment as Listener
            } catch (e: ClassCastException) {
                throw ClassCastException("$parentFragment must implement ${Listener::class.java.name}")
            }
        } else {
            try {
                listener = context as Listener
            } catch (e: ClassCastException) {
                throw ClassCastException("$context must implement ${Listener::class.java.name}")
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val listener = listener
        // The arguments are still read, so missing arguments fail here.
        alertIdentifier
        passThroughData
        listener.onDismissed()
    }

    override fun onCancel(dialog: DialogInterface) {
        val listener = listener
        // The arguments are still read, so missing arguments fail here.
        alertIdentifier
        passThroughData
        listener.onCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (arguments == null) {
            throw IllegalStateException("Required dialog data must be provided.")
        } else if (!requireArguments().containsKey("alert_identifier")) {
            throw IllegalStateException("Alert identifier is required.")
        }

        val options = requireArguments().getParcelableArrayList<Option>("options")
        check(!(options == null || options.isEmpty())) { "Options are required." }

        val allIdentifiers = options.map { it.identifier }
        // For example, identifiers 1, 2 and 2 give a size of 3 against 2 distinct values, so the
        // check fails.
        check(allIdentifiers.size == allIdentifiers.distinct().size) { "All option identifiers must be unique." }

        // When the key is absent the dialog defaults to cancellable. The value is applied through
        // DialogFragment.isCancelable.
        val isCancellable = requireArguments().getBoolean("is_cancellable", true)
        isCancelable = isCancellable

        val builder = AlertDialog.Builder(context)

        // A missing titleId reads as -1, so no title is set. Any id of zero or above is used.
        val titleId: Int = requireArguments().getInt("titleId", -1)
        if (titleId >= 0) {
            builder.setTitle(titleId)
        }

        // Labels are listed in the same order as the options list, so the index onClick receives
        // selects the matching Option.
        builder.setItems(
            requireArguments().getParcelableArrayList<Option>("options")!!
                .map { getString(it.labelResId) }.toTypedArray(),
            this
        )

        return builder.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onOptionClicked(
            alertIdentifier,
            requireArguments().getParcelableArrayList<Option>("options")!![which],
            passThroughData
        )
    }

    interface Listener {
        fun onOptionClicked(alertIdentifier: Int, option: Option, passThroughData: Bundle?)
        fun onCancelled()
        fun onDismissed()
    }
}
