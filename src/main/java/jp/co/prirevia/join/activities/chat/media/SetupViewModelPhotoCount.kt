/*
 * Stores a photo count in the fragment, then rebuilds its categories with it.
 */
package jp.co.prirevia.join.activities.chat.media

class SetupViewModelPhotoCount(private val fragment: MediaSelectorFragment) : (Int) -> Unit {
    override fun invoke(result: Int) {
        fragment.photoCount = result
        fragment.populateCategories()
    }
}
