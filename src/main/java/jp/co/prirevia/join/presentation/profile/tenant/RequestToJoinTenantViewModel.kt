/*
 * Holds the form state for a request to join a tenant by code. onStarted enables submitting only
 * while the bound tenantCode is non-blank. sendRequest locks the form and loads the tenant in a
 * coroutine. On success it shows a message and fires joinedEvent; on error it sets errorMessageId.
 * It then unlocks the form.
 */
package jp.co.prirevia.join.presentation.profile.tenant

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bootstrap.StringResourceProvider
import app.messages.ErrorPresenter
import app.messages.LiveEvent
import app.messages.PresentationComponentFactory
import app.ui.util.observeProperty
import kotlinx.coroutines.launch
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import jp.co.prirevia.join.presentation.model.UiMessage
import result.Result2
import tenant.TenantRepositoryCarrier

class RequestToJoinTenantViewModel(
    private val joinTenantUseCase: TenantRepositoryCarrier,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) :
    LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory) {
    /**
     * Set before the coroutine starts and cleared after its result is handled, so repeated taps
     * start only one request at a time.
     */
    private var requestInProgress = false
    val submitEnabled = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    val tenantCode = ObservableField<String>()
    val errorMessageId = ObservableField<Int?>()
    val cancelable = MutableLiveData<Boolean>()
    val joinedEvent = LiveEvent<Unit>()

    override fun onStarted() {
        // Cancel stays allowed until a request is running.
        cancelable.value = true
        // Recomputed on every tenantCode change, so null, empty or whitespace-only codes keep
        // submitting disabled.
        observeProperty(tenantCode) { _: Observable?, _: Int ->
            submitEnabled.set(!tenantCode.get().isNullOrBlank())
        }
    }

    fun sendRequest() {
        (tenantCode.get())?.let {
            // All three must hold; a call made while a request is running returns without doing
            // anything.
            if (submitEnabled.get() && it.isNotBlank() && !requestInProgress) {
                requestInProgress = true
                cancelable.value = false
                loading.set(true)
                // Clears the message from an earlier attempt before the new one runs.
                errorMessageId.set(null)

                // viewModelScope cancels this coroutine when the ViewModel is cleared, in which
                // case the reset steps at the end do not run.
                viewModelScope.launch {
                    val result = joinTenantUseCase.tenantRepository.loadTenant(it)
                    when (result) {
                        is Result2.Success<*> -> {
                            showMessage(
                                createMessage(
                                    messageCode = 1,
                                    messageResId = R.string.join_success_apply_tenant,
                                    priority = UiMessage.Priority.MEDIUM
                                )
                            )
                            joinedEvent.value = Unit
                        }
                        is Result2.Error -> {
                            // 58 and 59 share one message, and any code not listed falls back to
                            // the general error text.
                            errorMessageId.set(
                                when (result.errorCode) {
                                    57 -> R.string.join_error_tenant_code_invalid
                                    58, 59 -> R.string.join_error_already_tenant
                                    60 -> R.string.join_error_max_tenants
                                    61 -> R.string.join_error_tenant_whitelist
                                    else -> R.string.join_general_error
                                }
                            )
                        }
                        else -> Unit
                    }
                    // Runs for success, error and any other result, so cancel and a new submit are
                    // allowed again in every case.
                    cancelable.value = true
                    loading.set(false)
                    requestInProgress = false
                }
            }
        }
    }
}
