/*
 * Loads the current notification sound from the remote service, shows every
 * NotificationSoundOption as a selectable list with that sound checked, and sends the user's new
 * pick back. onRelease and fetchCurrentSound run the same load under the shared fetchJob, driving
 * the loading, loaded, loadFailed and errorMessage flags. selectSound records a pick and sets
 * saving when it differs from the stored sound, and saveSound then sends it under saveJob.
 * savedSound and selectedSound carry state between these calls, so soundItems must be filled by a
 * load before selectSound can match anything.
 */
package jp.co.prirevia.join.presentation.profile.notifications.sound

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ChatSelectionListener
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.postMessage
import app.messages.showMessage
import app.messages.showMessageWithPriority
import app.notification3.NotificationSoundOption
import app.notification4.SelectableNotificationSound
import livedata.CoroutineJob
import kotlinx.coroutines.cancel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.domain.model.settings.NotificationSound
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.model.UiMessage

internal class NotificationSoundsViewModel(
    val notificationService: NotificationApplicationService,
    val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost
{
    // The sound saveSound will send; replaced by each load and by selectSound.
    private var selectedSound: NotificationSound? = null
    // The sound last read from the service; selectSound compares picks against it.
    private var savedSound: NotificationSound? = null

    @JvmField val loaded = ObservableBoolean(false)
    @JvmField val loading = ObservableBoolean(false)
    @JvmField val loadFailed = ObservableBoolean(false)
    // String resource id for the load error, cleared to null at the start of each load.
    @JvmField val errorMessage = ObservableField<Int>()
    val saveLock = SimpleProgressIndicator()
    val saveCompleted = LiveEvent<Unit>()
    val ringtoneEvents = LiveEvent<Uri?>()
    val events = ChatSelectionListener()
    val soundItems = MutableLiveData<List<SelectableNotificationSound>>()
    // Set by selectSound to whether the pick differs from savedSound, cleared when a save starts
    // and restored if it fails; saveSound acts only while it is true.
    @JvmField val saving = ObservableField(false)

    private val fetchJob = CoroutineJob()
    private val saveJob = CoroutineJob()

    // Messages raised through MessageHost are queued on events.
    override val messageQueue get() = events

    override fun showMessage(title: Int, message: Int, priority: UiMessage.Priority)
    {
        showMessageWithPriority(title, message, priority)
    }

    override fun showMessageWithOptions(
        title: Int,
        message: Int,
        button: Int?,
        icon: Int,
        neutralButton: Int?,
        showCloseIcon: Boolean
    )
    {
        showMessage(title, message, button, icon, neutralButton, showCloseIcon)
    }

    override val messageFactory get() = messageBuilder

    override fun onRelease()
    {
        // Clears any pending pick's save offer before the list is reloaded below.
        saving.set(false)

        // Same load as fetchCurrentSound and on the same fetchJob, so both run through
        // launchSerialised with one job.
        launchSerialised(fetchJob) {
            loaded.set(false)
            loadFailed.set(false)
            errorMessage.set(null)
            loading.set(true)

            val completion = runInBackground(null) {
                notificationService.getRemoteCurrentNotificationSound()
            }

            // Cleared before the outcome is checked, so it is false in all three branches.
            loading.set(false)

            val currentSound = completion.value

            // A successful call with a null value is not treated as loaded and falls through to
            // the error checks.
            if (completion.isSuccess && (currentSound != null)) {
                savedSound = currentSound
                selectedSound = currentSound

                // Marks only options equal to the fetched sound; with options A, S, B and a
                // fetched S, the list reads A unselected, S selected, B unselected.
                soundItems.setValue(NotificationSoundOption.all().map { option ->
                    SelectableNotificationSound(
                        presenter = option,
                        isSelected = (option.sound == currentSound)
                    )
                })

                loaded.set(true)
            }
            else if (
                (completion.error.errorCode == -29)
                && completion.error.details.contains(33)
            ) {
                // Fall back to the sound known to the service for this error.
                savedSound = notificationService.getNotificationSound()
                // If the service has no sound here, no row is selected and saveSound returns early
                // because selectedSound is null.
                selectedSound = savedSound

                soundItems.setValue(NotificationSoundOption.all().map { option ->
                    SelectableNotificationSound(
                        presenter = option,
                        isSelected = (option.sound == savedSound)
                    )
                })

                // The list counts as loaded even on this error path, so the user can still pick
                // and save.
                loaded.set(true)

                // Posts a medium-priority message with a retry button on top of the usable list.
                postMessage(
                    UiMessage(
                        13,
                        R.string.join_there_was_problem_setting_sound,
                        UiMessage.Priority.MEDIUM,
                        null,
                        R.string.retry,
                        null,
                        false,
                        null,
                        null
                    )
                )
            }
            else {
                // The only outcome that sets loadFailed; soundItems is not touched, so it keeps
                // whatever it held before.
                errorMessage.set(R.string.join_there_was_problem_loading_sound)
                loadFailed.set(true)
            }
        }
    }

    // Public entry point for the load; it repeats the body of onRelease except that it leaves
    // saving untouched.
    fun fetchCurrentSound()
    {
        launchSerialised(fetchJob) {
            loaded.set(false)
            loadFailed.set(false)
            errorMessage.set(null)
            loading.set(true)

            val completion = runInBackground(null) {
                notificationService.getRemoteCurrentNotificationSound()
            }

            loading.set(false)

            val currentSound = completion.value

            if (completion.isSuccess && (currentSound != null)) {
                savedSound = currentSound
                selectedSound = currentSound

                soundItems.setValue(NotificationSoundOption.all().map { option ->
                    SelectableNotificationSound(
                        presenter = option,
                        isSelected = (option.sound == currentSound)
                    )
                })

                loaded.set(true)
            }
            else if (
                (completion.error.errorCode == -29)
                && completion.error.details.contains(33)
            ) {
                // Fall back to the sound known to the service for this error.
                savedSound = notificationService.getNotificationSound()
                selectedSound = savedSound

                soundItems.setValue(NotificationSoundOption.all().map { option ->
                    SelectableNotificationSound(
                        presenter = option,
                        isSelected = (option.sound == savedSound)
                    )
                })

                loaded.set(true)

                postMessage(
                    UiMessage(
                        13,
                        R.string.join_there_was_problem_setting_sound,
                        UiMessage.Priority.MEDIUM,
                        null,
                        R.string.retry,
                        null,
                        false,
                        null,
                        null
                    )
                )
            }
            else {
                errorMessage.set(R.string.join_there_was_problem_loading_sound)
                loadFailed.set(true)
            }
        }
    }

    fun saveSound()
    {
        // saving holds a nullable Boolean, so both false and null stop the save.
        if (saving.get() != true) return

        // Captured before launching, so later picks don't change the sound this save sends.
        val sound = selectedSound ?: return

        launchSerialised(saveJob) {
            // Clearing it makes later calls return at the check above until this request fails.
            saving.set(false)

            // saveLock is passed as the progress indicator, unlike the loads, which pass null.
            val completion = runInBackground(saveLock) {
                notificationService.setRemoteCurrentNotificationSound(sound)
            }

            if (completion.isSuccess) {
                // Fires the completion event with no payload; savedSound is not updated here.
                saveCompleted.setValue(null)
            }
            else {
                // Re-enables saving so the same pick can be sent again.
                saving.set(true)

                postMessage(
                    UiMessage(
                        11,
                        R.string.join_there_was_problem_setting_sound,
                        UiMessage.Priority.MEDIUM,
                        null,
                        R.string.retry,
                        null,
                        false,
                        null,
                        null
                    )
                )
            }
        }
    }

    /**
     * The user picked the sound whose preference key is [identifier]: it becomes the one saveSound
     * sends, and saving is offered while it differs from the stored one.
     */
    fun selectSound(identifier: String)
    {
        // Nothing is done before a load has filled the list.
        val items = soundItems.value ?: return
        // Picks are matched by label; an unknown identifier leaves the state unchanged.
        val chosen = items.firstOrNull { it.label == identifier } ?: return
        selectedSound = chosen.sound
        // With savedSound A, picking B enables saving and picking A again disables it.
        saving.set(chosen.sound != savedSound)
        // Rebuilds the list so only rows whose label matches are selected, and posts it so
        // observers redraw.
        soundItems.setValue(items.map { it.withSelected(it.label == identifier) })
    }

    override fun onCleared()
    {
        // Cancels the view model's coroutine scope, stopping any load or save still in flight.
        cancel()
    }
}
