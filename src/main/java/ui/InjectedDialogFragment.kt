/*
 * Dialog fragment that injects its dependencies on attach, before the superclass attach runs.
 */
package ui

import android.content.Context
import androidx.fragment.app.DialogFragment
import injection.Injector

open class InjectedDialogFragment : DialogFragment() {
    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
    }
}
