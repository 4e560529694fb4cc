package app.ui.util

import android.widget.EditText
import androidx.core.widget.NestedScrollView

class ScrollFocusListener(
    private val targetScrollY: Int,
    private val scrollView: NestedScrollView,
    private val textField: EditText
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Matches targetScrollY exactly, or the bottom when the content cannot scroll that far.
        if (targetScrollY == scrollY || (scrollY < targetScrollY && !view.canScrollVertically(1))) {
            // Unbind scroll listener
            scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)

            // Focusing can move the view, which is why the scroll is pinned again afterwards.
            textField.requestFocus()

            // Snap back to target position
            scrollView.scrollTo(0, targetScrollY)
        }
    }
}
