/*
 * Attaches this view as video renderer 0 of at most one remembered media stream, also remembering
 * the requested z-order. setStream switches or clears the stream, and setStreamVisible later
 * detaches or reattaches the view on that stored stream.
 */
package jp.co.prirevia.join.presentation.view

import android.content.Context
import android.util.AttributeSet
import io.zenlevik.Peer.Browser.MediaStream

class Canvas : io.zenlevik.Peer.Browser.Canvas {
    private var stream: MediaStream? = null
    private var zOrderOnTop: Boolean? = false

    fun setStreamVisible(isVideoOn: Boolean) {
        stream?.let {
            if (isVideoOn) {
                it.removeVideoRenderer(this, 0)
                it.addVideoRenderer(this, 0)
                zOrderOnTop?.let { setZOrderOnTop(it) }
            } else {
                it.removeVideoRenderer(this, 0)
            }
        }
    }

    fun setStream(stream: MediaStream?, zOrderOnTop: Boolean? = null) {
        if (stream != null) {
            // Detaches from the previous stream only when a different stream arrives.
            if (this.stream !== stream) this.stream?.removeVideoRenderer(this, 0)
            stream.removeVideoRenderer(this, 0)
            stream.addVideoRenderer(this, 0)
            zOrderOnTop?.let { setZOrderOnTop(zOrderOnTop) }
        } else {
            this.stream?.removeVideoRenderer(this, 0)
        }

        // A null zOrderOnTop is stored too, so later setStreamVisible(true) calls leave the
        // z-order unchanged.
        this.zOrderOnTop = zOrderOnTop
        this.stream = stream
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
}
