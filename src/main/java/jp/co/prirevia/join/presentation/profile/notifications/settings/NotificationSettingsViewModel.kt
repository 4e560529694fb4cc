/*
 * Backs the notification settings screen: onRelease subscribes to the event source, posts either
 * the current sound label or a storage-permission prompt into message, and fills periodOptions.
 * onStop unsubscribes and cancels the coroutines, so it must follow onRelease. Sound changes
 * arrive through onNotificationSoundChanged, and selectNotificationSound reports its outcome
 * through soundStatus or permissionRequest. Remind-me-later choices are read from and written to
 * the preferences held by notificationService.
 */
package jp.co.prirevia.join.presentation.profile.notifications.settings

import androidx.lifecycle.MutableLiveData
import core.callback.ResultHandler
import app.notifications2.LengthMsComparator
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.domain.model.notification.RemindMeLaterPeriod
import jp.co.prirevia.join.extensions.runInBackground
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.UiMessageFactory
import app.notification.sound.NotificationSoundValue
import app.messages.showMessage
import app.messages.showMessageWithPriority
import jp.co.prirevia.join.presentation.model.UiMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.notification3.NotificationSoundOption

class NotificationSettingsViewModel(
    val notificationService: NotificationApplicationService,
    private val eventSource: ResultHandler,
    override val messageFactory: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    override val messageQueue = ChatSelectionListener()

    val permissionRequest = LiveEvent<Unit>()
    val soundStatus = LiveEvent<Boolean>()
    val message = MutableLiveData<Int?>()

    val periodOptions = MutableLiveData<List<RemindMeLaterOption>>()

    override fun onRelease() {
        eventSource.register(this)
        launch {
            if (notificationService.isNotificationChannelReady()) {
                // With the channel ready, the stored sound is mapped to its option, and only that
                // option's label resource goes to message; the early return skips the permission
                // check below.
                message.setValue(NotificationSoundOption.fromNotificationSound(
                    runInBackground(null) {
                        notificationService.getNotificationSound()
                    }
                ).labelResId)
                return@launch
            }
            val areNotificationSoundsInstalled = runInBackground(null) {
                notificationService.notificationService.isSilent()
            }
            val isStoragePermissionRequired =
                !notificationService.notificationService.isPlayable()
            // The permission text is posted only when isSilent() and isPlayable() both return
            // false; in every other case message is left untouched.
            if (!areNotificationSoundsInstalled && isStoragePermissionRequired) {
                message.setValue(R.string.join_permission_to_write_storage)
            }
        }

        // This is set outside the coroutine, so the option list is filled on every call, whichever
        // branch the coroutine takes.
        periodOptions.setValue(RemindMeLaterPeriod.values()
            .map { RemindMeLaterOption(it) }
            .sortedWith(LengthMsComparator())
        )
    }

    fun onStop() {
        eventSource.unregister(this)
        cancel()
    }

    /**
     * Events are delivered on the main thread, which LiveData.setValue requires; while the channel
     * is not ready, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationSoundChanged(event: NotificationSoundValue) {
        if (notificationService.isNotificationChannelReady()) {
            message.setValue(NotificationSoundOption.fromNotificationSound(event.notificationSound).labelResId)
        }
    }

    /**
     * Outcomes by case: a ready channel gives soundStatus true at once. Otherwise, isSilent() true
     * clears message and gives false. isPlayable() false asks for permission when
     * canRequestPermissions is set, and gives false if not. Anything else clears message, resets
     * the sound to the default, then gives false.
     */
    fun selectNotificationSound(canRequestPermissions: Boolean) {
        if (notificationService.isNotificationChannelReady()) {
            soundStatus.setValue(true)
            return
        } else {
            launch {
                if (runInBackground(null) { notificationService.notificationService.isSilent() }) {
                    message.setValue(null)
                    soundStatus.setValue(false)
                } else if (!notificationService.notificationService.isPlayable()) {
                    if (canRequestPermissions) {
                        permissionRequest.setValue(null)
                    } else {
                        soundStatus.setValue(false)
                    }
                } else {
                    message.setValue(null)
                    runInBackground(null) { notificationService.notificationService.resetToDefault() }
                    soundStatus.setValue(false)
                }
            }
        }
    }

    /** The "remind me later" period stored in the settings. */
    val remindMeLaterOption: RemindMeLaterOption
        get() = RemindMeLaterOption(notificationService.preferencesManager.remindMeLaterPeriod)

    /** Stores the period whose key (the enum name) the list preference hands back. */
    fun selectRemindMeLaterOption(key: String) {
        // A key that matches no enum name returns without writing anything.
        val period = RemindMeLaterPeriod.values().firstOrNull { it.name == key } ?: return
        // The period is stored by its length in milliseconds under a fixed key; apply() commits
        // the edit asynchronously.
        notificationService.preferencesManager.appPreferences.edit()
            .putLong("notification_remind_me_later_period", period.lengthMs)
            .apply()
    }

    override fun showMessage(errorCode: Int, messageResId: Int, priority: UiMessage.Priority) {
        showMessageWithPriority(errorCode, messageResId, priority)
    }

    override fun showMessageWithOptions(
        errorCode: Int,
        messageResId: Int,
        iconResId: Int?,
        positiveButtonResId: Int,
        negativeButtonResId: Int?,
        isCancelable: Boolean
    ) {
        // Forwards to the six-argument showMessage helper, not to the three-argument override
        // above.
        showMessage(errorCode, messageResId, iconResId, positiveButtonResId, negativeButtonResId, isCancelable)
    }
}
