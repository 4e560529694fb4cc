// Stand-in for Twilio's video-android-ktx (com.twilio:video-android-ktx), which no registry serves:
// the two builders the call code uses, over the real video-android classes.
package com.twilio.video.ktx

import android.content.Context
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack

/** The options of a room connection with this access token, set up by [block]. */
fun createConnectOptions(token: String, block: ConnectOptions.Builder.() -> Unit = {}): ConnectOptions =
    ConnectOptions.Builder(token).apply(block).build()

/** A local audio track from the device's microphone; null where it can't be opened. */
fun createLocalAudioTrack(context: Context, enabled: Boolean, name: String? = null): LocalAudioTrack? =
    if (name == null) LocalAudioTrack.create(context, enabled) else LocalAudioTrack.create(context, enabled, name)
