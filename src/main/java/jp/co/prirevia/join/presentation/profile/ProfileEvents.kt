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

        fun showUpdateSaved()

        fun showPhotosOptionPanel()

        fun showEmail(email: String)

        fun showName(name: String)

        fun showUpdateCanceled()

        fun showBio(bioText: String?)

        fun showUpdateError()

        fun showSameNameError()

        fun showEmpty()

        fun showNetworkError()

        fun showPrivacySettingsScreen()

        fun showReportOptionPanel()

        fun showLoadMediaError()

        fun showProgress()

        fun hideLoading()

        fun dismissDialog()

        fun showMediaSources(mediaSources: List<MediaSource>)

        fun showRefresh()

        fun showPhotoDeleteOptionPanel()

        fun showPhoneNumber(phoneNumber: String)

        fun goBack()

        fun showLogout()

        fun showSettingsScreen(serviceCode: String?)

        fun showHelper()
    }

    /**
     * The media list is sent as one payload, so a single delivery replaces the whole set shown by
     * showMediaSources.
     */
    val mediaSourcesEvent: LiveEvent<List<MediaSource>> = LiveEvent()
    val updateSavedEvent: LiveEvent<Unit> = LiveEvent()
    val photosOptionPanelEvent: LiveEvent<Unit> = LiveEvent()
    val updateCanceledEvent: LiveEvent<Unit> = LiveEvent()
    val emailEvent: LiveEvent<String> = LiveEvent()
    val updateErrorEvent: LiveEvent<Unit> = LiveEvent()
    val sameNameErrorEvent: LiveEvent<Unit> = LiveEvent()
    val nameEvent: LiveEvent<String> = LiveEvent()
    val phoneNumberEvent: LiveEvent<String> = LiveEvent()
    val emptyEvent: LiveEvent<Unit> = LiveEvent()
    val networkErrorEvent: LiveEvent<Unit> = LiveEvent()
    val privacySettingsScreenEvent: LiveEvent<Unit> = LiveEvent()
    val reportOptionPanelEvent: LiveEvent<Unit> = LiveEvent()
    val loadMediaErrorEvent: LiveEvent<Unit> = LiveEvent()
    val progressEvent: LiveEvent<Unit> = LiveEvent()
    val hideLoadingEvent: LiveEvent<Unit> = LiveEvent()
    val dismissDialogEvent: LiveEvent<Unit> = LiveEvent()
    val bioEvent: LiveEvent<String> = LiveEvent()
    val refreshEvent: LiveEvent<Unit> = LiveEvent()
    val photoDeleteOptionPanelEvent: LiveEvent<Unit> = LiveEvent()
    val settingsScreenEvent: LiveEvent<String> = LiveEvent()
    val backEvent: LiveEvent<Unit> = LiveEvent()
    val logoutEvent: LiveEvent<Unit> = LiveEvent()
    val helperEvent: LiveEvent<Unit> = LiveEvent()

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
