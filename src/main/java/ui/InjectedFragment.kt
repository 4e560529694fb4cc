package ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.common.collect.n_2
import eg.g_2

open class InjectedFragment : Fragment() {
    override fun onAttach(context: Context) {
        // Called before super.onAttach; keep this order.
        g_2.c(this)
        super.onAttach(context)
    }

    protected fun hideKeyboard() {
        val activity: FragmentActivity? = getActivity()

        // Does nothing when no activity is attached.
        if (activity != null) {
            n_2.d(activity)
        }
    }
}
