/*
 * Lazily loads per-media thumbnails for one group. The first loadThumbnail call opens a single
 * XMPP subscription for the group's thumbnail URL map and queues a callback per media identifier.
 * When the map arrives, the queued callbacks replay loadThumbnail, which then submits one
 * ThumbnailTask per thumbnail to the background service. Subscription errors go to the listener
 * for every queued identifier, and unsubscribing resets the subscription and forgets the queued
 * identifiers.
 */
package jp.co.prirevia.join.presentation.group.links

import android.graphics.Bitmap

import jp.co.prirevia.xmpp.XmppException

import app.core.base.client.ui.group.links.ThumbnailCallback
import app.core.base.client.ui.group.links.ThumbnailTask
import app.core.base.client.data.remote.xmpp.SubscriptionSetup
import app.core.base.client.data.remote.xmpp.XmppClient
import app.core.base.service.task.BackgroundService
import app.core.base.service.task.SubscriptionTracker
import binding.XmppBinderApi as XmppBinder

class StreamThumbnailLoader(val groupIdentifier : String, val xmppClient : XmppClient, val backgroundService : BackgroundService) {

    interface ThumbnailListener {
        fun onThumbnailLoaded(mediaIdentifier : String, bitmap : Bitmap)
        fun onThumbnailFailed(mediaIdentifier : String, error : Throwable)
    }

    class Thumbnail(
            val mediaIdentifier : String,
            val thumbnailUrl : String
    ) {
        /**
         * Holds the value returned by backgroundService.submit; while it is non-null,
         * loadThumbnail does not submit that thumbnail again. Neither field is set to loaded here.
         */
        var request : String? = null
        var loaded = false
    }

    var subscriptionId : String? = null
    var thumbnails : MutableMap<String, Thumbnail>? = null
    val loadCallbacks = mutableMapOf<String, () -> Unit>()
    val errorCallbacks = mutableMapOf<String, (error : Throwable) -> Unit>()
    var listener : ThumbnailListener? = null

    fun loadThumbnail(mediaIdentifier : String) {

        val thumbnail = thumbnails?.get(mediaIdentifier)

        // Once the map exists, an unknown identifier returns without doing anything. For example,
        // with a map of {"a"}, a call for "b" finds no thumbnail and returns. An already loaded
        // thumbnail skips this branch and falls through to the registration and subscribe steps
        // below.
        if (thumbnails != null) {
            if (thumbnail == null || !thumbnail.loaded) {

                if (thumbnail != null && thumbnail.request == null) {
                    thumbnail.request = this.backgroundService.submit(ThumbnailTask(thumbnail), ThumbnailCallback(this, thumbnail))
                }
                return
            }
        }

        // Keyed by identifier, so repeated calls before the map arrives queue only one callback
        // per media item.
        if (!loadCallbacks.containsKey(mediaIdentifier)) {
            this.loadCallbacks[mediaIdentifier] = { this.loadThumbnail(mediaIdentifier) }
        }

        if (!errorCallbacks.containsKey(mediaIdentifier)) {
            this.errorCallbacks[mediaIdentifier] = { error -> this.listener?.onThumbnailFailed(mediaIdentifier, error) }
        }

        this.subscribe()
    }

    fun subscribe() {

        // Allows at most one subscription at a time; subscriptionId is cleared again only in
        // onUnsubscribed.
        if (this.subscriptionId != null) {
            return
        }

        this.subscriptionId = this.xmppClient.subscribe(object : SubscriptionSetup {
            @Throws(XmppException::class)
            override fun setUp(binder : XmppBinder, tracker : SubscriptionTracker) {
                tracker.subscriptionId = binder.fetchStreamThumbnails(this@StreamThumbnailLoader.groupIdentifier)
            }
        }, object : SubscriptionSetup.Listener {

            override fun onSubscribed(identifier : String, data : Any?) {

                // Null data is ignored. Every key and value must be a String, or the casts below
                // throw ClassCastException.
                val thumbnails = data as Map<*, *>?
                if (thumbnails != null) {
                    if (this@StreamThumbnailLoader.thumbnails == null) {
                        this@StreamThumbnailLoader.thumbnails = mutableMapOf()
                    }
                    // Each snapshot replaces the whole map with new Thumbnail objects, so request
                    // and loaded state from earlier snapshots is lost.
                    this@StreamThumbnailLoader.thumbnails!!.clear()
                    for (entry in thumbnails.entries) {
                        this@StreamThumbnailLoader.thumbnails!![entry.key as String] = Thumbnail(entry.key as String, entry.value as String)
                    }

                    // Each replayed callback calls loadThumbnail, which now finds the map and
                    // submits a task. The callbacks are not removed, so every later snapshot
                    // replays them all again.
                    loadCallbacks.values.forEach {
                        onLoad -> onLoad()
                    }
                }
            }

            override fun onUnsubscribed(identifier : String) {
                this@StreamThumbnailLoader.subscriptionId = null
                // Identifiers queued before unsubscribing are not replayed; a later loadThumbnail
                // call registers them again and opens a new subscription.
                loadCallbacks.clear()
                errorCallbacks.clear()
            }

            override fun onSubscriptionError(identifier : String, error : Throwable) {
                // Every queued identifier receives the same error through onThumbnailFailed, and
                // the callbacks stay registered afterwards.
                errorCallbacks.values.forEach {
                    onError -> onError(error)
                }
            }
        })
    }
}
