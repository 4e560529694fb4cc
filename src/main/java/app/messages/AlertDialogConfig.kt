/*
 * Builds an alert dialog entirely from its arguments Bundle, so the fragment manager can recreate
 * it with the same content. Builder writes the keys below into that Bundle and build() attaches it
 * to a new fragment. onCreateDialog reads the keys back, and onAttach picks the listener that the
 * button clicks and cancels report to.
 */
package app.messages

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import jp.co.prirevia.join.R

/**
 * An alert described by its arguments (see Builder). The positive button reports onAlertAccepted,
 * the negative and neutral ones onAlertResult, a cancel onCancelled, each to the parent fragment or
 * else the host, when it is a Listener.
 */
class AlertDialogConfig : DialogFragment() {

    interface Listener {
        fun onAlertAccepted(requestCode: Int, extras: Bundle?)

        fun onAlertResult(requestCode: Int, extras: Bundle?)

        fun onCancelled()
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment comes first; if it exists but is not a Listener, the context is not
        // tried. When no Listener is found, listener stays null and clicks and cancels reach no
        // one.
        listener = (parentFragment ?: context) as? Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val identifier = args.getInt(KEY_IDENTIFIER)
        val extras = args.getBundle(KEY_PASS_THROUGH)
        // A Bundle without this key gives true, so the dialog is cancellable unless
        // setCancellable(false) was called.
        isCancelable = args.getBoolean(KEY_CANCELLABLE, true)
        // A string message takes precedence over a resource id. A stored id of 0, or no id at all,
        // leaves the dialog without a message.
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(args.getString(KEY_MESSAGE) ?: args.getInt(KEY_MESSAGE_RES).takeIf { it != 0 }?.let(::getString))
            .setPositiveButton(labelOr(args, KEY_POSITIVE, R.string.ok)) { _, _ ->
                listener?.onAlertAccepted(identifier, extras)
            }
        // The title is set only for a positive resource id; without the key the default of 0 skips
        // it.
        args.getInt(KEY_TITLE_RES, 0).takeIf { it > 0 }?.let(builder::setTitle)
        if (args.getBoolean(KEY_SHOW_NEGATIVE, false)) {
            builder.setNegativeButton(labelOr(args, KEY_NEGATIVE, R.string.cancel)) { _, _ ->
                listener?.onAlertResult(identifier, extras)
            }
        }
        // The neutral button appears only when a label id greater than 0 was stored; the default
        // of -1 leaves it out.
        args.getInt(KEY_NEUTRAL, -1).takeIf { it > 0 }?.let {
            builder.setNeutralButton(it) { _, _ -> listener?.onAlertResult(identifier, extras) }
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only when the dialog is cancellable, for example on back or a touch
        // outside it.
        listener?.onCancelled()
    }

    /**
     * A missing key (-1) or an id of 0 falls back to the default. For example, without
     * setPositiveButton the positive label is R.string.ok.
     */
    private fun labelOr(args: Bundle, key: String, @StringRes default: Int) =
        args.getInt(key, -1).takeIf { it > 0 } ?: default

    /**
     * Collects the arguments of an alert; build() makes the dialog.
     */
    class Builder private constructor(identifier: Int) {
        val arguments = Bundle().apply {
            putInt(KEY_IDENTIFIER, identifier)
            putBoolean(KEY_CANCELLABLE, true)
        }

        constructor(identifier: Int, @StringRes messageResId: Int) : this(identifier) {
            arguments.putInt(KEY_MESSAGE_RES, messageResId)
        }

        /**
         * A null message is stored as null. With no resource id present either, the dialog then
         * shows no message.
         */
        constructor(identifier: Int, message: String?) : this(identifier) {
            arguments.putString(KEY_MESSAGE, message)
        }

        fun setTitle(@StringRes titleResId: Int) = apply { arguments.putInt(KEY_TITLE_RES, titleResId) }

        fun setPositiveButton(@StringRes labelResId: Int) = apply { arguments.putInt(KEY_POSITIVE, labelResId) }

        fun setNeutralButton(@StringRes labelResId: Int) = apply { arguments.putInt(KEY_NEUTRAL, labelResId) }

        fun setNegativeButton(@StringRes labelResId: Int) = apply {
            // This flag, not the label, decides whether the negative button is shown.
            arguments.putBoolean(KEY_SHOW_NEGATIVE, true)
            arguments.putInt(KEY_NEGATIVE, labelResId)
        }

        fun setCancellable(cancellable: Boolean) = apply { arguments.putBoolean(KEY_CANCELLABLE, cancellable) }

        fun build() = AlertDialogConfig().also { it.arguments = arguments }
    }

    companion object {
        const val KEY_IDENTIFIER = "alert_identifier"
        const val KEY_MESSAGE = "message"
        const val KEY_MESSAGE_RES = "message_res_id"
        const val KEY_TITLE_RES = "title_res_id"
        const val KEY_CANCELLABLE = "is_cancellable"
        const val KEY_SHOW_NEGATIVE = "should_show_negative_button"
        const val KEY_POSITIVE = "positive_button_label_res_id"
        const val KEY_NEGATIVE = "negative_button_label_res_id"
        const val KEY_NEUTRAL = "neutral_button_label_res_id"
        const val KEY_PASS_THROUGH = "pass_through_data"
    }
}
