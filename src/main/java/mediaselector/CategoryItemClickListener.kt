package mediaselector

import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment

/** A category picked from the menu: the grid shows it, and the menu closes. */
class CategoryItemClickListener(private val fragment: MediaSelectorFragment, private val popup: ListPopupWindow) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.selectCategory(position)
        popup.dismiss()
    }
}
