/*
 * Replaces the fragment adapter's items with a result list, then redraws the whole grid.
 */
package jp.co.prirevia.join.activities.chat.media

// Set data
class SetupViewModelListItems(private val fragment: MediaSelectorFragment) : (List<MediaItem>) -> Unit {
    override fun invoke(result: List<MediaItem>) {
        fragment.adapter.items = result
        fragment.adapter.notifyDataSetChanged()
    }
}
