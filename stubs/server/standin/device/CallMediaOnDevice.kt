// Stand-in for the device's call media engine (Twilio Video's native WebRTC library, not rebuilt): under
// Robolectric the library can't be loaded, so opening a call's media room would fail. This Robolectric
// shadow, named in robolectric.properties, opens no room: the call's signalling (the REST calls) runs as
// on a device, without audio or video.
package standin.device

import android.content.Context
import com.twilio.video.ConnectOptions
import com.twilio.video.Room
import com.twilio.video.Video
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Video::class)
class CallMediaOnDevice {
    companion object {
        @JvmStatic
        @Implementation
        fun connect(context: Context, connectOptions: ConnectOptions, roomListener: Room.Listener): Room? = null
    }
}
