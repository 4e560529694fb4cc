/*
 * Shows the observer's avatar source dialog with each non-null list of media sources it receives;
 * a null list shows nothing.
 */
package jp.co.prirevia.join.presentation.profile

import jp.co.prirevia.join.presentation.model.MediaSource

internal class AvatarSourcesEventObserver(
    @JvmField val observer: ProfileEvents.ProfileView
) : (List<MediaSource>?) -> Unit {

    override fun invoke(list: List<MediaSource>?) {
        if (list != null) {
            observer.showAvatarSourceDialog(list)
        }
    }
}
