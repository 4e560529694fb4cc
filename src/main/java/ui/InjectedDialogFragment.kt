package ui

import android.content.Context
import androidx.fragment.app.k_2
import eg.g_2

open class InjectedDialogFragment : k_2() {
    override fun onAttach(context: Context) {
        // Called before super.onAttach; keep this order in overrides.
        g_2.c(this)
        super.onAttach(context)
    }
}
