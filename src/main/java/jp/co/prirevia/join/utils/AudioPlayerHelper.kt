/*
 * Turns ExoPlayer playback-state events into PlayerData snapshots posted to a LiveData, each
 * tagged with the current holderId. A PositionTracker adds PLAYING snapshots every 50 ms on the
 * main thread. holderId is shared by both paths: while it is null, state events post null and
 * tracker ticks post nothing. exoPlayer is lateinit, so it must be assigned before restartTracker
 * or any state event with a holderId reads it.
 */
package jp.co.prirevia.join.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

@Suppress("MemberVisibilityCanBePrivate")
class AudioPlayerHelper {

    // ExoPlayerを格納する変数
    lateinit var exoPlayer: SimpleExoPlayer

    // オーディオプレイヤーのLiveData
    val playerDataLiveData = MutableLiveData<PlayerData?>(null)
    /**
     * The same LiveData instance as playerDataLiveData is exposed under a second name, so
     * observers of either see the same posts.
     */
    val playerData: MutableLiveData<PlayerData?> = playerDataLiveData

    // プレイヤーのHolderIdを保持する変数
    var holderId: String? = null

    // ポジショントラッキングを行うハンドラーとタスクの保持
    var positionTracker: PositionTracker? = null

    // 音声プレイヤーのステータスを表す列挙型
    enum class PlayerState {
        STOPPED,
        PLAYING,
        PAUSED,
        LOADING,
        READY,
    }

    // オーディオプレイヤーのデータを表すクラス
    data class PlayerData(
        val holderId: String,
        val state: PlayerState,
        val position: Long?,
        val duration: Long?,
    )

    /**
     * Only onPlaybackStateChanged does real work; onTimelineChanged just calls the interface
     * default.
     */
    val playerListener = object : Player.EventListener {
        override fun onPositionDiscontinuity(state: Int) {}

        fun onRefresh() {}

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

        override fun onIsPlayingChanged(isPlaying: Boolean) {}

        override fun onTracksChanged(trackGroupArray: TrackGroupArray, trackSelections: TrackSelectionArray) {}

        override fun onPlaybackSuppressionReasonChanged(playbackState: Int) {}

        override fun onPlayerError(error: ExoPlaybackException) {}

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

        override fun onIsLoadingChanged(isLoading: Boolean) {}

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            super.onTimelineChanged(timeline, reason)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

        /**
         * The integers are ExoPlayer's Player.STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY (3)
         * and STATE_ENDED (4); any other value is ignored.
         */
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // 読込開始
                2 -> {
                    // postValue may be called from any thread and delivers later on the main
                    // thread. The position is always 0 in these state snapshots; only the tracker
                    // reports the real position.
                    playerDataLiveData.postValue(
                        holderId?.let {
                            PlayerData(
                                it,
                                PlayerState.LOADING,
                                0L,
                                exoPlayer.duration,
                            )
                        },
                    )
                }
                // 再生可能
                3 -> {
                    playerDataLiveData.postValue(
                        holderId?.let {
                            PlayerData(
                                it,
                                PlayerState.READY,
                                0L,
                                exoPlayer.duration,
                            )
                        },
                    )
                }
                // 停止
                1 -> {
                    playerDataLiveData.postValue(
                        holderId?.let {
                            PlayerData(
                                it,
                                PlayerState.STOPPED,
                                0L,
                                exoPlayer.duration,
                            )
                        },
                    )
                }
                // 終了: HolderIdを破棄してトラッキングを停止する
                4 -> {
                    // The STOPPED snapshot is built before holderId is cleared, so observers still
                    // learn which item ended.
                    playerDataLiveData.postValue(
                        holderId?.let {
                            PlayerData(
                                it,
                                PlayerState.STOPPED,
                                0L,
                                exoPlayer.duration,
                            )
                        },
                    )
                    // Clearing holderId makes any tracker tick that still runs post nothing, and
                    // later state events post null.
                    holderId = null
                    stopTracking()
                }
            }
        }

        override fun onSeekProcessed() {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

        fun onUpdate() {}
    }

    // ポジショントラッカを開始する
    fun restartTracker() {
        // ポジショントラッカが存在すれば、一度停止する
        stopTracking()

        // 新たなポジショントラッカを作成
        positionTracker = PositionTracker(exoPlayer) { progress, duration ->
            holderId?.let {
                // Ticks keep running while holderId is null but post nothing. The duration is
                // whatever the player reports, which can be C.TIME_UNSET before the length is
                // known.
                playerDataLiveData.postValue(
                    PlayerData(
                        it,
                        PlayerState.PLAYING,
                        progress,
                        duration,
                    ),
                )
            }
        }
    }

    // ポジショントラッカを停止する
    fun stopTracking() {
        // Removes the tracker's pending run from its own handler, which ends the loop. The
        // reference is kept, so a second call finds nothing left to remove.
        positionTracker?.let {
            it.handler.removeCallbacks(it)
        }
    }

    // ポジショントラッカクラス
    inner class PositionTracker(
        val player: Player,
        val listener: (currentPosition: Long, duration: Long) -> Unit,
    ) : Runnable {
        /**
         * Each tracker has its own main-looper Handler, so run and listener execute on the main
         * thread, and stopTracking must remove callbacks from this handler.
         */
        val handler = Handler(Looper.getMainLooper())

        init {
            // Posting here starts the loop as soon as the tracker is constructed, but the first
            // report comes on a later main-loop pass, not during construction.
            handler.post(this)
        }

        override fun run() {
            // 再生位置と長さをリスナーを通じて報告する
            listener(player.currentPosition, player.duration)

            // Rescheduling after each report gives a cycle of about 50 ms, about 20 updates a
            // second, until removeCallbacks breaks the chain.
            handler.postDelayed(this, 50)
        }
    }
}
