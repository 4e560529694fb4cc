package jp.co.prirevia.join.application

import android.content.Context
import jp.co.prirevia.join.R
import standin.rest.JoinRestServer
import java.net.BindException
import java.net.URI

/**
 * Starts the REST stand-in where the app's setting join_server_url points, waiting while another
 * run on this machine holds the port.
 */
fun startRestStandIn(context: Context): JoinRestServer {
    val port = URI(context.getString(R.string.join_server_url)).port
    val deadline = System.currentTimeMillis() + 60_000
    while (true) {
        try {
            return JoinRestServer(port = port).start()
        } catch (e: BindException) {
            if (System.currentTimeMillis() > deadline) throw e
            Thread.sleep(250)
        }
    }
}

/** Waits up to [seconds] for [condition], letting the app's background threads run. */
fun waitFor(seconds: Int = 20, condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) return false
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }
    return true
}
