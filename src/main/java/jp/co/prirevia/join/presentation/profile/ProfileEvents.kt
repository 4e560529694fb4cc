/*
 * Holds one LiveEvent per action the profile screen can trigger, and lets a LifecycleOwner bind
 * all of them at once to a ProfileView. Producers post to a public field, and observe registers an
 * observer built from the given view for every field. Each event therefore reaches the view only
 * through the observers attached there. Unit events carry nothing, the String events carry a text
 * value, and avatarSourcesEvent carries the MediaSource list. Each call to observe builds and
 * attaches a fresh set of observer objects.
 */
package jp.co.prirevia.join.presentation.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.messages.LiveEvent
import javax.inject.Inject
import jp.co.prirevia.join.presentation.model.MediaSource

class ProfileEvents @Inject constructor() {

    /**
     * Receiver side of the events: every method is a navigation or dialog action the hosting
     * screen carries out, and the nullable String parameters let a dialog open without a current
     * value.
     */
    interface ProfileView {

        fun openChangeEmail()

        fun openChangePassword()

        fun openChat(chatId: String)

        fun showEditNameDialog(currentName: String?)

        fun openLegal()

        fun showEditPositionDialog(currentPosition: String?)

        fun openTermsOfUse()

        fun openLicenses()

        fun openFaq()

        fun openEULabel()

        fun openUserManual()

        fun openChangePasscode()

        fun openNotificationSettings()

        fun openTenants()

        fun openBarcodeReader()

        fun openBlockedUsers()

        fun showAvatarSourceDialog(mediaSources: List<MediaSource>)

        fun showSessionLockDialog()

        fun showLogoutDialog()

        fun openDicomViewer(url: String)

        fun showImageQualityDialog()

        fun onUserLoggedOut()

        fun openChatById(chatId: String)

        fun showVideoQualityDialog()
    }

    /**
     * Each field is created once with the class and never reassigned, so whoever holds this
     * ProfileEvents posts to the same instances that observe binds.
     */
    val avatarSourcesEvent: LiveEvent<List<MediaSource>> = LiveEvent()
    val changeEmailEvent: LiveEvent<Unit> = LiveEvent()
    val changePasswordEvent: LiveEvent<Unit> = LiveEvent()
    val legalEvent: LiveEvent<Unit> = LiveEvent()
    val chatEvent: LiveEvent<String> = LiveEvent()
    val termsOfUseEvent: LiveEvent<Unit> = LiveEvent()
    val licensesEvent: LiveEvent<Unit> = LiveEvent()
    val editNameEvent: LiveEvent<String> = LiveEvent()
    val editPositionEvent: LiveEvent<String> = LiveEvent()
    val faqEvent: LiveEvent<Unit> = LiveEvent()
    val euLabelEvent: LiveEvent<Unit> = LiveEvent()
    val userManualEvent: LiveEvent<Unit> = LiveEvent()
    val changePasscodeEvent: LiveEvent<Unit> = LiveEvent()
    val notificationSettingsEvent: LiveEvent<Unit> = LiveEvent()
    val tenantsEvent: LiveEvent<Unit> = LiveEvent()
    val barcodeReaderEvent: LiveEvent<Unit> = LiveEvent()
    val blockedUsersEvent: LiveEvent<Unit> = LiveEvent()
    val dicomViewerEvent: LiveEvent<String> = LiveEvent()
    val sessionLockEvent: LiveEvent<Unit> = LiveEvent()
    val logoutDialogEvent: LiveEvent<Unit> = LiveEvent()
    val supportChatEvent: LiveEvent<String> = LiveEvent()
    val imageQualityEvent: LiveEvent<Unit> = LiveEvent()
    val logoutEvent: LiveEvent<Unit> = LiveEvent()
    val videoQualityEvent: LiveEvent<Unit> = LiveEvent()

    /**
     * Hands each event to the view's method of the same name (one observer class an event, such as
     * AvatarSourcesEventObserver) while the owner is active.
     */
    fun observe(owner: LifecycleOwner, view: ProfileView) {
        avatarSourcesEvent.observeEvent(owner, AvatarSourcesEventObserver(view))
        changeEmailEvent.observeEvent(owner, ChangeEmailEventObserver(view))
        changePasswordEvent.observeEvent(owner, ChangePasswordEventObserver(view))
        legalEvent.observeEvent(owner, LegalEventObserver(view))
        chatEvent.observeEvent(owner, ChatEventObserver(view))
        termsOfUseEvent.observeEvent(owner, TermsOfUseEventObserver(view))
        licensesEvent.observeEvent(owner, LicensesEventObserver(view))
        editNameEvent.observeEvent(owner, EditNameEventObserver(view))
        editPositionEvent.observeEvent(owner, EditPositionEventObserver(view))
        faqEvent.observeEvent(owner, FaqEventObserver(view))
        euLabelEvent.observeEvent(owner, EuLabelEventObserver(view))
        userManualEvent.observeEvent(owner, UserManualEventObserver(view))
        changePasscodeEvent.observeEvent(owner, ChangePasscodeEventObserver(view))
        notificationSettingsEvent.observeEvent(owner, NotificationSettingsEventObserver(view))
        tenantsEvent.observeEvent(owner, TenantsEventObserver(view))
        barcodeReaderEvent.observeEvent(owner, BarcodeReaderEventObserver(view))
        blockedUsersEvent.observeEvent(owner, BlockedUsersEventObserver(view))
        dicomViewerEvent.observeEvent(owner, DicomViewerEventObserver(view))
        sessionLockEvent.observeEvent(owner, SessionLockEventObserver(view))
        logoutDialogEvent.observeEvent(owner, LogoutDialogEventObserver(view))
        supportChatEvent.observeEvent(owner, SupportChatEventObserver(view))
        imageQualityEvent.observeEvent(owner, ImageQualityEventObserver(view))
        logoutEvent.observeEvent(owner, LogoutEventObserver(view))
        videoQualityEvent.observeEvent(owner, VideoQualityEventObserver(view))
    }

    /**
     * Adapts a plain lambda to the Observer type that LiveEvent.observe takes, so a caller passes
     * a function instead of writing an Observer class. Because it is declared inside
     * ProfileEvents, it can only be called where a ProfileEvents is the receiver.
     */
    fun <T> LiveEvent<T>.observeEvent(owner: LifecycleOwner, observer: (data: T) -> Unit) {
        observe(owner, FunctionObserver(observer))
    }

    /**
     * Private wrapper used only by observeEvent. It keeps no state besides the lambda, so each
     * value is forwarded unchanged.
     */
    private class FunctionObserver<T>(
            private val observer: (data: T) -> Unit
    ) : Observer<T> {

        /**
         * Called with each value the LiveEvent delivers, and passes it straight to the lambda.
         */
        override fun onChanged(data: T) {
            observer(data)
        }
    }
}
