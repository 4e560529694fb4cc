/*
 * Shows the notification sound preference list inside a data-bound layout and plays sound previews
 * through one MediaPlayer. onCreatePreferences sets up the view model, the player and the
 * observers on the view model's streams, then loads the preference XML and warns if the music
 * stream is muted. onCreateView then nests the preference list in the bound layout, so it relies
 * on the view model already being set. Results go to the hosting context through Listener, which
 * onAttach requires. The player is stopped on pause, and stopped and released on destroy.
 */
package jp.co.prirevia.join.presentation.profile.notifications.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import injection.Injector
import androidx.media.AudioAttributesCompat
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceFragmentCompat
import app.databinding.NotificationSoundsBinding
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.messages.LiveDataUtils.distinctLiveData
import app.messages.showMessageWithPriority
import app.notification4.NotificationSoundsViewModelFactory
import app.notification4.PlaybackErrorListener
import app.notification4.ResetOnCompletionListener
import app.notification4.SourceChangedObserver
import app.notification4.StartOnPreparedListener
import app.ui.util.observeProperty
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage

class NotificationSoundsFragment : PreferenceFragmentCompat(), ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener {

    @Inject lateinit var viewModelFactory: NotificationSoundsViewModelFactory

    internal lateinit var viewModel: NotificationSoundsViewModel
    lateinit var listener: Listener
    lateinit var mediaPlayer: MediaPlayer

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // PreferenceFragmentCompat.onCreate calls this method before onCreateView, so viewModel
        // and mediaPlayer are ready when the view is built.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationSoundsViewModel::class.java)
        // Sound preferences are not stored in the default shared preferences
        preferenceManager.preferenceDataStore = SoundPreference()
        mediaPlayer = MediaPlayer()
        val audioAttributes = AudioAttributesCompat.Builder()
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .setFlags(0)
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        val unwrapped = audioAttributes.unwrap()
        // setAudioAttributes takes only the framework type, so the compat attributes are applied
        // only when unwrap yields one; otherwise the player keeps its default attributes.
        if (unwrapped is AudioAttributes) {
            mediaPlayer.setAudioAttributes(unwrapped)
        }

        mediaPlayer.setOnPreparedListener(StartOnPreparedListener(this))
        mediaPlayer.setOnCompletionListener(ResetOnCompletionListener(this))
        mediaPlayer.setOnErrorListener(PlaybackErrorListener.INSTANCE)
        viewModel.events.observe(this, this)
        viewModel.saveLock.observe(this, this)
        observeProperty(viewModel.saving, SavingChangedCallback(this))
        viewModel.soundItems.observe(this, Observer(SoundItemsObserver(this)))
        // The screen is enabled only when at least one sound exists; a null or empty list disables
        // it.
        viewModel.soundItems.distinctLiveData().observe(this) { sounds ->
            preferenceScreen?.isEnabled = !sounds.isNullOrEmpty()
        }
        viewModel.ringtoneEvents.observe(this, SourceChangedObserver(this))
        viewModel.saveCompleted.observe(this, UnitObserver(this))
        viewModel.release()

        addPreferencesFromResource(R.xml.preferences_notification_sounds)

        // A missing context or audio service gives null here, and the volume check is skipped.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager != null) {
            val streamVolume = audioManager.getStreamVolume(audioAttributes.legacyStreamType)
            // The check reads the same legacy stream (music) that previews play on, so a volume of
            // zero means the user would hear nothing.
            if (streamVolume <= 0) {
                viewModel.showMessageWithPriority(10, R.string.join_turn_up_volume_to_hear_previews, UiMessage.Priority.MEDIUM)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val binding = DataBindingUtil.inflate<NotificationSoundsBinding>(inflater,
                R.layout.fragment_notification_sounds, container, false)
        binding.setViewModel(viewModel)
        // The list view that super builds is added to the bound layout's container at full width
        // and content height, and the bound root is returned in its place.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.root.findViewById<FrameLayout>(R.id.preference_container
        ).addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        return binding.root
    }

    fun onConfirm() {
        listener.onClose()
    }

    override fun showMessage(message: UiMessage) {
        listener.showMessage(message)
    }

    fun onRetry() {
        listener.onRetry()
    }

    fun fetchCurrentSound() {
        // The host may call this before onCreatePreferences has run; the guard avoids an
        // uninitialized-property error.
        if (::viewModel.isInitialized) {
            viewModel.fetchCurrentSound()
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so viewModelFactory is set before onCreate calls
        // onCreatePreferences.
        Injector.inject(this)
        super.onAttach(context)
        try {
            listener = context as Listener
        } catch (castException: ClassCastException) {
            // The host context must implement Listener; otherwise attaching fails with a message
            // naming the required interface.
            throw ClassCastException("$context must implement ${Listener::class.java.name}.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        // After release the player can't be used again, so this runs only once the fragment is
        // finished.
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Any preview stops when the fragment leaves the foreground; the player itself is kept
        // until onDestroy.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
    }

    /**
     * Host callbacks: UnitObserver calls onSoundsUpdated, and onConfirm, showMessage and onRetry
     * forward to onClose, showMessage and onRetry.
     */
    interface Listener {

        fun onSettingsUpdated()

        fun onSoundsUpdated()

        fun showMessage(message: UiMessage)

        fun onClose()

        fun onRetry()
    }

    /**
     * With no overrides, it keeps PreferenceDataStore's defaults: reads return the given default,
     * and writes throw UnsupportedOperationException.
     */
    class SoundPreference : PreferenceDataStore()

    companion object

}
