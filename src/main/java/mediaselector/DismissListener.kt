package mediaselector

import android.widget.PopupWindow
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment

/** The category menu closed: the title's arrow turns back. */
class DismissListener(private val fragment: MediaSelectorFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.binding?.iconView?.rotation = 0f
    }
}
