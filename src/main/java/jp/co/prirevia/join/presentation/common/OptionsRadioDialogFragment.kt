/*
 * Shows a single-choice dialog of Option entries from the fragment arguments, with OK and Cancel
 * buttons, and reports the chosen option to a RadioListener. Argument values are read lazily, once
 * each. selectedPosition tracks the row the user last tapped and survives recreation through
 * onSaveInstanceState. onAttach takes the listener from the parent fragment, or else from the host
 * context. onClick records a tap, reports on OK, or dismisses on Cancel.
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
import jp.co.prirevia.join.R

class OptionsRadioDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    private val alertIdentifier by lazy { requireArguments().getInt("alert_identifier") }
    /**
     * A missing selectedItem reads as 0, which is the first row.
     */
    private val selectedItem by lazy { requireArguments().getInt("selectedItem") }
    private val titleId by lazy {
        // Negative values, including the -1 default for a missing key, mean no title is set.
        requireArguments().getInt("titleId", -1).let { if (it < 0) null else it }
    }
    private val options by lazy { requireArguments().getParcelableArrayList<Option>("options")!! }

    /**
     * This is the index into options of the currently checked row. onCreateDialog sets it from the
     * saved value or from selectedItem.
     */
    private var selectedPosition = 0

    private lateinit var listener: RadioListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = this.parentFragment
        if (parentFragment != null) {
            try {
                listener = parentFragment as RadioListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$parentFragment must implement ${RadioListener::class.java.name}")
            }
        } else {
            try {
                listener = context as RadioListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$context must implement ${RadioListener::class.java.name}")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (arguments == null) {
            throw IllegalStateException("Required dialog data must be provided.")
        } else if (!requireArguments().containsKey("alert_identifier")) {
            throw IllegalStateException("Alert identifier is required.")
        }

        val options: List<Option>? = requireArguments().getParcelableArrayList<Option>("options")
        check(!options.isNullOrEmpty()) { "Options are required." }

        val allIdentifiers = options.map { it.identifier }
        check(allIdentifiers.size == allIdentifiers.distinct().size) { "All option identifiers must be unique." }

        isCancelable = true
        // After recreation the saved position wins. On first creation, or when the key was not
        // saved, selectedItem is used.
        selectedPosition = savedInstanceState?.getInt("selectedPosition", selectedItem) ?: selectedItem

        val builder = AlertDialog.Builder(context)

        titleId?.let { builder.setTitle(it) }

        // The builder is given selectedItem as the initially checked row. Labels keep the order of
        // options, so row indices from onClick index options directly.
        builder.setSingleChoiceItems(this.options.map { getString(it.labelResId) }.toTypedArray(), selectedItem, this)

        builder.setPositiveButton(R.string.ok, this)
        builder.setNegativeButton(R.string.cancel, this)

        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectedPosition", selectedPosition)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // BUTTON_POSITIVE and BUTTON_NEGATIVE are negative constants, so any non-negative which is
        // a row tap. For example, tapping the third row sets selectedPosition to 2 without closing
        // the dialog.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                listener.onOptionSelected(
                    alertIdentifier,
                    options[selectedPosition]
                )
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dismiss()
            }
            else -> {
                selectedPosition = which
            }
        }
    }

    data class Option(val identifier: Int, @StringRes val labelResId: Int) : Parcelable {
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

    interface RadioListener {
        fun onOptionSelected(alertIdentifier: Int, selectedOption: Option)
    }
}
