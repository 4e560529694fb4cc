/*
 * Routes taps on media grid items. When nothing is selected, a tap opens the item; otherwise taps
 * and long presses both toggle selection.
 */
package jp.co.prirevia.join.activities.chat.media

import app.cases.adapter.ClickableBindingAdapter

class MediaItemClickListener(
        val fragment: MediaSelectorFragment
) : ClickableBindingAdapter.ItemListener<MediaItem> {
    override fun onItemClick(item: MediaItem) {
        // With an empty selection, only a long press can start selecting.
        if (fragment.selectedItems.isEmpty()) {
            fragment.listener.onMediaClicked(item)
        } else {
            fragment.toggleSelection(fragment, item)
        }
    }

    override fun onItemLongClick(item: MediaItem) {
        fragment.toggleSelection(fragment, item)
    }

}
