package mediaselector

import android.view.View
import android.widget.ListPopupWindow
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment

/** A tap on the selector's title opens its category menu below it. */
class AnchorClickListener(private val fragment: MediaSelectorFragment, private val popup: ListPopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.show()
        fragment.binding?.iconView?.rotation = 180f
    }
}
