/*
 * Forwards a media-source list to the observer's showAvatarSourceDialog and ignores null; an empty
 * list is passed on as it is.
 */
package jp.co.prirevia.join.presentation.group.create

import jp.co.prirevia.join.presentation.model.MediaSource
import app.shared.core.client.presentation.group.create.CreateGroupEventHandler

class MediaSourcesForwarder(private val observer: CreateGroupEventHandler.Observer) : (List<MediaSource>?) -> Unit {
    override fun invoke(sources: List<MediaSource>?) {
        sources?.let {
            observer.showAvatarSourceDialog(it)
        }
    }
}
