/*
 * Drives the account-creation form. createAccount checks the form, reads its five inputs and the
 * chosen region, and submits them with the current terms id through the authentication service, in
 * a background step given the progress indicator. On success it publishes a PendingAccount on
 * eventHandler. On a field-level failure it writes error texts into the form and emits one failing
 * Field on fieldFocus, and any other failure goes to the shared error display. updateRegion keeps
 * the region LiveData and the form's region in step.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.TextResource
import livedata.CoroutineJob
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.authentication.AuthenticationApplicationService
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.messages.ChatSelectionListener
import app.messages.ErrorDialogFragment
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.showErrorIfNeeded
import app.messages.showMessage
import app.messages.showMessageWithPriority
import result.Result2
import kotlinx.coroutines.cancel
import app.ui.SharingConfig
import terms.TermsOfUseFlowProvider

class AccountCreationViewModel(
    getTermsOfUseUseCase: TermsOfUseFlowProvider,
    private val regionContext: RegionContext,
    private val authenticationService: AuthenticationApplicationService,
    val eventHandler: AccountCreationEvents,
    private val messageBuilder: UiMessageFactory,
) : ScopedViewModel(),
    MessageHost {

    @JvmField val form = AccountCreationForm()

    val fieldFocus = ErrorDialogFragment<Field>()
    override val messageQueue = ChatSelectionListener()
    val progress = SimpleProgressIndicator()
    private val jobTracker = CoroutineJob()

    val regions = MutableLiveData<List<Region>>()
    val selectedRegion = MutableLiveData<Region>()

    /**
     * Holds the terms id of the latest successful result. A non-success result yields an empty
     * string, and so does the time before the first emission, and createAccount sends that value
     * as it is.
     */
    val termsId: StateFlow<String> = getTermsOfUseUseCase.termsFlow()
        .map { if (it is Result2.Success) { it.data.termsId } else { "" } }
        .stateIn(viewModelScope, SharingConfig.sharingPolicy, "")

    fun createAccount() {
        if (!form.isFormValid()) return

        // Each value must be present: a missing one ends the call silently, with no request sent
        // and no error shown.
        val name = form.displayName.get() ?: return
        val email = form.email.get() ?: return
        val userPassword = form.newPassword.get() ?: return
        val tenantCode = form.password.get() ?: return
        val tenantPassword = form.passwordConfirmation.get() ?: return
        val region = form.selectedRegion ?: return

        launchSerialised(jobTracker) {
            // reset errors
            form.emailError.set(null)
            form.displayNameError.set(null)
            form.passwordError2.set(null)
            form.passwordConfirmationError.set(null)
            form.passwordError.set(null)
            form.confirmPasswordError.set(null)

            val details = runInBackground(progress) {
                authenticationService.createAccount(
                    email,
                    userPassword,
                    name,
                    tenantCode,
                    tenantPassword,
                    region,
                    termsId.value
                )
            }

            // A success without a value is handled like a failure and falls into the error branch,
            // where a null error goes to showErrorIfNeeded.
            if (details.isSuccess() && details.value != null) {
                val pendingAccount = PendingAccount(
                    email,
                    userPassword,
                    name,
                    tenantCode,
                    tenantPassword,
                    false,
                    region,
                    termsId.value
                )
                // Observers registered through AccountCreationEvents.observe receive this value,
                // including the one built from the navigator.
                eventHandler.pendingAccountEvent.setValue(pendingAccount)
            } else {
                // handle error
                val errorInfo = details.error
                // Field errors are mapped only for error code -29 with a non-empty details list.
                // Every other case, including a null error, goes to the generic display.
                if (errorInfo != null && errorInfo.errorCode == -29 && errorInfo.details.isNotEmpty()) {
                    // Codes are applied in list order, so a later code for the same field wins:
                    // details [11, 13] leave displayNameError at name_blank_error. Codes not
                    // listed here are ignored.
                    for (error in errorInfo.details) {
                        when (error) {
                            3 -> form.emailError.set(R.string.email_already_linked_to_an_account)

                            11 -> form.displayNameError.set(R.string.name_length_invalid)
                            13 -> form.displayNameError.set(R.string.name_blank_error)

                            // The two numbers are passed as format arguments of the string
                            // resource.
                            14 -> form.passwordError.set(
                                TextResource(
                                    R.string.join_error_new_password_length_parametrized,
                                    13,
                                    70
                                )
                            )

                            15 -> form.passwordError.set(
                                TextResource(
                                    R.string.join_error_new_password_format
                                )
                            )

                            17 -> form.passwordError2.set(R.string.can_not_be_blank)
                            18 -> form.passwordConfirmationError.set(R.string.can_not_be_blank)

                            // This single code marks both tenant fields at once.
                            19 -> {
                                form.passwordError2.set(R.string.err_msg_wrong_tenant_credentials)
                                form.passwordConfirmationError.set(R.string.err_msg_wrong_tenant_credentials)
                            }

                            12 -> form.displayNameError.set(R.string.name_blank_error)
                            24 -> form.emailError.set(R.string.invalid_email_address)
                            25 -> form.emailError.set(R.string.join_tenant_not_allowed)
                            16 -> form.passwordError.set(TextResource(R.string.required))
                        }
                    }

                    // Picks one field by a fixed priority, not by code order: details [17, 3]
                    // focus EMAIL, because emailError is checked before passwordError2.
                    val errorField = when {
                        form.displayNameError.get() != null -> Field.NAME
                        form.emailError.get() != null -> Field.EMAIL
                        form.passwordError.get() != null -> Field.USER_PASSWORD
                        form.confirmPasswordError.get() != null -> Field.USER_PASSWORD_CONFIRMATION
                        form.passwordError2.get() != null -> Field.TENANT_CODE
                        form.passwordConfirmationError.get() != null -> Field.TENANT_PASSWORD
                        else -> null
                    }

                    // If no code matched, nothing is focused, and no generic error is shown
                    // either.
                    if (errorField != null) {
                        fieldFocus.setValue(errorField)
                    }
                } else {
                    // handle generic errors
                    showErrorIfNeeded(errorInfo)
                }
            }
        }
    }

    /**
     * Pushes the list and the selection into LiveData and mirrors the selection into the form. It
     * then has the form recompute its submittable state, because createAccount does nothing while
     * form.selectedRegion is null.
     */
    fun updateRegion(regionContext: RegionContext) {
        regions.setValue(regionContext.regions)
        selectedRegion.setValue(regionContext.selectedRegion)
        form.selectedRegion = regionContext.selectedRegion
        form.updateSubmittable()
    }

    // region MessageHost delegates

    override val messageFactory: UiMessageFactory
        get() = messageBuilder

    fun dismissDialog() {
        cancel()
    }

    override fun showMessage(
        title: Int,
        message: Int,
        priority: UiMessage.Priority
    ) {
        showMessageWithPriority(title, message, priority)
    }

    override fun showMessageWithOptions(
        title: Int,
        message: Int,
        positiveButton: Int?,
        negativeButton: Int,
        neutralButton: Int?,
        cancelable: Boolean,
    ) {
        showMessage(
            title,
            message,
            positiveButton,
            negativeButton,
            neutralButton,
            cancelable
        )
    }

    // endregion

    override fun onRelease() {
        // Re-applies the region context given at construction.
        updateRegion(regionContext)
    }
}
