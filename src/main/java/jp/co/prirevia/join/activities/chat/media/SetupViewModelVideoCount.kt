/*
 * Stores a video count in the fragment, then rebuilds its categories with it.
 */
package jp.co.prirevia.join.activities.chat.media

class SetupViewModelVideoCount(private val fragment: MediaSelectorFragment) : (Int) -> Unit {
    override fun invoke(result: Int) {
        fragment.videoCount = result
        fragment.populateCategories()
    }
}
