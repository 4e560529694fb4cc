/*
 * Fragment base that injects dependencies on attach before the superclass attach, and can hide the
 * soft keyboard through its host activity.
 */
package ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.util.KeyboardUtils
import injection.Injector

open class InjectedFragment : Fragment() {
    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
    }

    protected fun hideKeyboard() {
        val activity: FragmentActivity? = getActivity()

        // Does nothing when the fragment is not attached to an activity.
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}
