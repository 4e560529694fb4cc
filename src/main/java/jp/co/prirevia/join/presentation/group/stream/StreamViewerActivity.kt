/*
 * Plays the stream whose URL comes in the intent's "stream_url" extra, finishing when playback
 * completes. Each resume sets the URL and starts again, and pause stops playback only while it is
 * running.
 */
package jp.co.prirevia.join.presentation.group.stream

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import shared.client.app.ui.binding.ActivityStreamViewerBinding

class StreamViewerActivity : BaseActivity(), MediaPlayer.OnCompletionListener {

    /**
     * Assigned in onCreate, which runs before onResume and onPause read it.
     */
    lateinit var binding: ActivityStreamViewerBinding

    // Close the viewer once the stream has finished playing.
    override fun onCompletion(mp: MediaPlayer) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stream_viewer)
        binding.streamView.setOnCompletionListener(this)
    }

    override fun onPause() {
        super.onPause()
        when {
            binding.streamView.isPlaying -> binding.streamView.stopPlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.streamView.apply {
            // Both !! assertions mean a launch without the "stream_url" extra throws here, on
            // every resume.
            setVideoURI(Uri.parse(intent!!.getStringExtra("stream_url")!!))
        }
        binding.streamView.start()
    }
}
