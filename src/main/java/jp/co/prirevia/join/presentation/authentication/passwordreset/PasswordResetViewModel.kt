/*
 * Drives the password reset screen by holding the form, the region list and selection, and the
 * events, message queue and progress indicator that the fragment observes. onRelease fills the
 * regions and the selection from the region context, and setRegion keeps the form's region and
 * submit flag in step. requestPasswordReset checks the form and connectivity, sends the request in
 * the background while the progress indicator tracks it, and then raises finishEvent.
 */
package jp.co.prirevia.join.presentation.authentication.passwordreset

import androidx.lifecycle.MutableLiveData
import common.FocusEvent
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ChatSelectionListener
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.util3.NetworkMonitor
import kotlinx.coroutines.cancel
import app.messages.showMessage
import app.messages.showMessageWithPriority
import jp.co.prirevia.join.presentation.model.UiMessage
import livedata.CoroutineJob
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.authentication.common.RegionContext

class PasswordResetViewModel(
    private val regionContext: RegionContext,
    private val networkMonitor: NetworkMonitor,
    private val authenticationService: AuthenticationApplicationService,
    private val messageBuilder: UiMessageFactory
) :
    ScopedViewModel(),
    MessageHost {

    @JvmField val form = PasswordResetForm()
    val finishEvent = LiveEvent<Unit?>()
    val focusEvent = FocusEvent<Field>()
    override val messageQueue = ChatSelectionListener()
    val progressIndicator = SimpleProgressIndicator()

    /**
     * Passed to launchSerialised for every reset request.
     */
    internal val job = CoroutineJob()
    internal val regions = MutableLiveData<List<Region>?>()
    /**
     * Mirrors form.region for the fragment, which shows its label in the dropdown.
     */
    val selectedRegion = MutableLiveData<Region>()

    override val messageFactory get() = messageBuilder

    override fun onRelease() {
        // Push the regions and the selected region in from the context.
        regions.value = regionContext.regions
        setRegion(regionContext.selectedRegion)
    }

    fun requestPasswordReset() {
        // The form check already rejects an empty email and a missing region, so the two Elvis
        // returns below only narrow the nullable types.
        if (!form.isValid()) {
            return
        }

        val email = form.email.get() ?: return
        val region = form.region ?: return

        // When offline, nothing is launched and only an error message with the OFFLINE_MESSAGE
        // code is queued.
        if (networkMonitor.isOnline()) {
            launchSerialised(job) {
                // Clears any email error that is showing before the request starts.
                form.emailError.set(null)

                // The API call runs through runInBackground together with the progress indicator,
                // so the fragment sees the loading state start and end.
                runInBackground(progressIndicator) {
                    authenticationService.api.requestPasswordReset(email, region, authenticationService.getLocale())
                }

                // The response is not checked; the flow continues regardless of it.
                finishEvent.value = null
            }
        } else {
            messageQueue.value = messageBuilder.createErrorMessage(OFFLINE_MESSAGE)
        }
    }

    fun setRegion(region: Region) {
        selectedRegion.value = region
        form.apply {
            this.region = region
            // The form revalidates only on email changes, so the submit flag is refreshed here.
            // With a valid email already entered, choosing a region enables submit.
            isSubmitEnabled.set(isValid())
        }
    }

    override fun showMessage(errorCode: Int, messageResId: Int, priority: UiMessage.Priority) =
        showMessageWithPriority(errorCode, messageResId, priority)

    override fun showMessageWithOptions(
        errorCode: Int,
        messageResId: Int,
        iconResId: Int?,
        positiveButtonResId: Int,
        negativeButtonResId: Int?,
        isCancelable: Boolean
    ) = showMessage(errorCode, messageResId, iconResId, positiveButtonResId, negativeButtonResId, isCancelable)

    /**
     * Cancels this view model's own coroutine scope when it is cleared.
     */
    override fun onCleared() {
        cancel()
    }

    companion object {
        private const val OFFLINE_MESSAGE = -2
    }
}
