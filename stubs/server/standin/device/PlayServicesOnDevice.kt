// Stand-in for the device's Google Play services (not rebuilt): under Robolectric no Play services
// package is installed, so the app's availability check would always fail, and Firebase's requests
// for the device's push token would find no service to answer them. These Robolectric shadows,
// named in robolectric.properties, answer as a device with Play services installed and up to date:
// the availability check passes, and the token request gets the token that Play services keeps for
// the app's instance and sender.
package standin.device

import android.content.Context
import android.os.Bundle
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleApiAvailability::class)
class PlayServicesOnDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

/**
 * Play services' instance id service, as Firebase's Rpc reaches it: a token request ("appid" the
 * Firebase installation, "sender" the project's sender id) gets the token kept for that pair, made
 * on the first request; a request with "delete" drops it.
 */
@Implements(Rpc::class)
class PlayServicesTokenRpc {
    @Implementation
    fun send(request: Bundle): Task<Bundle> {
        val key = "${request.getString("appid")}/${request.getString("sender")}"
        if (request.getString("delete") == "1") {
            tokens.remove(key)
            return Tasks.forResult(Bundle().apply { putString("unregistered", request.getString("appid")) })
        }
        val token = tokens.getOrPut(key) { "${request.getString("appid")}:${UUID.randomUUID()}" }
        return Tasks.forResult(Bundle().apply { putString("registration_id", token) })
    }

    companion object {
        private val tokens = ConcurrentHashMap<String, String>()
    }
}
