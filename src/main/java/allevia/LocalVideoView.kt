/*
 * A Twilio VideoTextureView that also carries a nullable reference to one video track.
 */
package allevia

import android.content.Context
import com.twilio.video.VideoTextureView
import com.twilio.video.VideoTrack

class LocalVideoView(context: Context) : VideoTextureView(context) {
    var localTrack: VideoTrack? = null
}
