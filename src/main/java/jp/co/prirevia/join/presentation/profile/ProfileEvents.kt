package jp.co.prirevia.join.presentation.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.messages.LiveEvent
import javax.inject.Inject
import jp.co.prirevia.join.presentation.model.MediaSource

/**
 * One LiveEvent per ProfileView callback, each named after the method it drives, so a view can
 * route every event straight to its matching show or go method.
 */
class ProfileEvents @Inject constructor() {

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
     * The media list is sent as one payload, so a single delivery replaces the whole set shown by
     * showMediaSources.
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
     * Hands each event to the view's method of the same name (ProfileEventHandlerObserve1 to 24, in
     * the order of the events above) while the owner is active.
     */
    fun observe(owner: LifecycleOwner, view: ProfileView) {
        avatarSourcesEvent.observeEvent(owner, ProfileEventHandlerObserve1(view))
        changeEmailEvent.observeEvent(owner, ProfileEventHandlerObserve2(view))
        changePasswordEvent.observeEvent(owner, ProfileEventHandlerObserve3(view))
        legalEvent.observeEvent(owner, ProfileEventHandlerObserve4(view))
        chatEvent.observeEvent(owner, ProfileEventHandlerObserve5(view))
        termsOfUseEvent.observeEvent(owner, ProfileEventHandlerObserve6(view))
        licensesEvent.observeEvent(owner, ProfileEventHandlerObserve7(view))
        editNameEvent.observeEvent(owner, ProfileEventHandlerObserve8(view))
        editPositionEvent.observeEvent(owner, ProfileEventHandlerObserve9(view))
        faqEvent.observeEvent(owner, ProfileEventHandlerObserve10(view))
        euLabelEvent.observeEvent(owner, ProfileEventHandlerObserve11(view))
        userManualEvent.observeEvent(owner, ProfileEventHandlerObserve12(view))
        changePasscodeEvent.observeEvent(owner, ProfileEventHandlerObserve13(view))
        notificationSettingsEvent.observeEvent(owner, ProfileEventHandlerObserve14(view))
        tenantsEvent.observeEvent(owner, ProfileEventHandlerObserve15(view))
        barcodeReaderEvent.observeEvent(owner, ProfileEventHandlerObserve16(view))
        blockedUsersEvent.observeEvent(owner, ProfileEventHandlerObserve17(view))
        dicomViewerEvent.observeEvent(owner, ProfileEventHandlerObserve18(view))
        sessionLockEvent.observeEvent(owner, ProfileEventHandlerObserve19(view))
        logoutDialogEvent.observeEvent(owner, ProfileEventHandlerObserve20(view))
        supportChatEvent.observeEvent(owner, ProfileEventHandlerObserve21(view))
        imageQualityEvent.observeEvent(owner, ProfileEventHandlerObserve22(view))
        logoutEvent.observeEvent(owner, ProfileEventHandlerObserve23(view))
        videoQualityEvent.observeEvent(owner, ProfileEventHandlerObserve24(view))
    }

    /**
     * This extension is declared as a member, so it can only be called where a ProfileEvents
     * instance is in scope, for example inside with(events). It wraps the lambda in an Observer.
     */
    fun <T> LiveEvent<T>.observeEvent(owner: LifecycleOwner, observer: (data: T) -> Unit) {
        observe(owner, FunctionObserver(observer))
    }

    /**
     * Adapts a Kotlin lambda to the Observer interface that observe() expects.
     */
    private class FunctionObserver<T>(
            private val observer: (data: T) -> Unit
    ) : Observer<T> {

        override fun onChanged(data: T) {
            observer(data)
        }
    }
}
