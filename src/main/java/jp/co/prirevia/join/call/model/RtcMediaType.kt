/*
 * The two media types a call uses: voice or video.
 */
package jp.co.prirevia.join.call.model

import z.e.d.w.b

enum class RtcMediaType {
    @b("voice") VOICE,
    @b("video") VIDEO
}
