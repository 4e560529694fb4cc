/*
 * Reports each expand or collapse of a floating actions menu to an InverseBindingListener so a
 * two-way bound expanded state is re-read.
 */
package app.binding

import androidx.databinding.InverseBindingListener
import com.getbase.floatingactionbutton.FloatingActionsMenu

class FabMenuListener(private val callback: InverseBindingListener?) :
    FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    override fun onMenuExpanded() {
        callback?.onChange()
    }

    override fun onMenuCollapsed() {
        callback?.onChange()
    }
}
