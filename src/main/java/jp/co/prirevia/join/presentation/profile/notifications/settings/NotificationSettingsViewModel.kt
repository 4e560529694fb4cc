package jp.co.prirevia.join.presentation.profile.notifications.settings

import androidx.lifecycle.v_2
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.notification3.NotificationSoundOption

class NotificationSettingsViewModel(
    private val notificationService: NotificationApplicationService,
    private val eventSource: ResultHandler,
    override val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    override val messageQueue = ChatSelectionListener()

    val permissionRequest = LiveEvent<Unit>()
    val soundStatus = LiveEvent<Boolean>()
    val message = v_2<Int>()

    val periodOptions = v_2<List<RemindMeLaterOption>>()

    /**
     * Period options are published right away and do not wait for the coroutine below.
     */
    override fun onStart() {
        eventSource.onAsHost(this)
        launch {
            // When the channel is ready, the current sound's label is shown and the install and
            // permission checks are skipped.
            if (notificationService.isNotificationChannelReady()) {
                message.n(NotificationSoundOption.fromNotificationSound(
                    runInBackground {
                        notificationService.getNotificationSound()
                    }
                ).labelResId)
                return@launch
            }
            val areNotificationSoundsInstalled = runInBackground {
                notificationService.notificationSoundManager.areNotificationSoundsInstalled()
            }
            val isStoragePermissionRequired =
                notificationService.notificationSoundManager.isStoragePermissionRequired()
            // The permission message appears only when sounds are missing and cannot be installed
            // without storage permission.
            if (!areNotificationSoundsInstalled && isStoragePermissionRequired) {
                message.n(R.string.join_permission_to_write_storage)
            }
        }

        // Built from every RemindMeLaterPeriod value on each start.
        periodOptions.n(RemindMeLaterPeriod.values()
            .map { RemindMeLaterOption(it) }
            .sortedWith(LengthMsComparator())
        )
    }

    override fun onStop() {
        eventSource.handleProgress(this)
        // Cancelling the scope drops any coroutine still running from onStart or
        // selectNotificationSound.
        cancel()
    }

    /**
     * Sound changes only update the label while the channel is ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationSoundChanged(event: NotificationSoundValue) {
        if (notificationService.isNotificationChannelReady()) {
            message.n(NotificationSoundOption.fromNotificationSound(event.notificationSound).labelResId)
        }
    }

    /**
     * soundStatus is true only when the channel is ready. With canRequestPermissions false, a
     * needed permission yields false instead of a request.
     */
    fun selectNotificationSound(canRequestPermissions: Boolean) {
        if (notificationService.isNotificationChannelReady()) {
            soundStatus.setValue(true)
            return
        } else {
            launch {
                if (runInBackground { notificationService.notificationSoundManager.areNotificationSoundsInstalled() }) {
                    message.n(null)
                    soundStatus.setValue(false)
                } else if (notificationService.notificationSoundManager.isStoragePermissionRequired()) {
                    if (canRequestPermissions) {
                        permissionRequest.setValue(null)
                    } else {
                        soundStatus.setValue(false)
                    }
                } else {
                    message.n(null)
                    // Installation finishes before soundStatus is emitted.
                    runInBackground { notificationService.notificationSoundManager.installNotificationSounds() }
                    soundStatus.setValue(false)
                }
            }
        }
    }
}
