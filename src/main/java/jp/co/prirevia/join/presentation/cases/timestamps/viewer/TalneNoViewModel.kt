/*
 * Backs a screen that lists an emergency case's timestamps, loaded page by page through the REST
 * client, and allows navigation onward with the case only after a group-membership check.
 * onRelease seeds patientId, starts the first fetch and resolves tenantPermission. Each
 * fetchTimestamps call sends the stored cursor, keeps the next one, and merges the sorted page
 * into timestamps while updating the observable loading, error and message fields.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.viewer

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.inject.emgcase.EmergencyCaseEventComparator
import app.messages.ErrorPresenter
import app.messages.LiveEvent
import app.messages.PresentationComponentFactory
import app.bootstrap.StringResourceProvider
import tenant.TenantLookup
import app.usecase.factory.GroupDetailUseCase

import java.text.DateFormat

import jp.co.prirevia.join.R
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureModel
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.EmgCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TalneNoViewModel internal constructor(
    val case: EmgCase,
    private val getTenantUseCase: TenantLookup,
    private val apiClient: JoinRestPrivateApiClient,
    private val getGroupByIdUseCase: GroupDetailUseCase,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory) {

    // Cursor of the next page, taken from the last successful response
    private var nextPageToken: String? = null

    @JvmField val errorMessageResId = ObservableField<Int?>()
    @JvmField val isLoading = ObservableBoolean(false)
    @JvmField val isError = ObservableBoolean(false)
    @JvmField val patientId = ObservableField<String?>()

    val caseNavigation = LiveEvent<EmgCase>()
    val tenantPermission = MutableLiveData<Boolean?>()
    /**
     * Accumulates every loaded page; it stays null until the first successful page, which the
     * failure branch uses to choose between showing a message and showing an error state.
     */
    val timestamps = MutableLiveData<List<Timestamp>>()

    private val dateFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    override fun onRelease() {
        patientId.set(case.patientId)
        fetchTimestamps()
        viewModelScope.launch {
            // True only when a tenant is found for the case's tenantId.
            tenantPermission.value = getTenantUseCase.getTenant(case.tenantId) != null
        }
    }

    private var isCheckingMembership = false

    @Synchronized
    fun fetchTimestamps() {
        isLoading.set(true)
        launch(Dispatchers.IO) {
            val caseId = case.emgCaseId.toInt()
            // A null token asks for the first page.
            val response = apiClient.getEmergencyCaseEvents(caseId, nextPageToken)
            if (response.isSuccess()) {
                response.value?.let { pagedData ->
                    pagedData.nextCursor?.let {
                        // A missing or blank cursor leaves the previous token in place, so a later
                        // call sends that same cursor again.
                        if (it.isNotBlank()) {
                            this@TalneNoViewModel.nextPageToken = it
                        }
                    }
                    withContext(Dispatchers.Main) {
                        val result = pagedData.data
                            .sortedWith(EmergencyCaseEventComparator)
                            .mapTo(ArrayList()) { timestamp ->
                                Timestamp(timestamp, dateFormatter)
                            }

                        // An empty page shows the no-timestamps text only when nothing is loaded
                        // yet; otherwise the message is cleared.
                        if (result.isEmpty()) {
                            if (timestamps.value.isNullOrEmpty()) {
                                errorMessageResId.set(R.string.no_time_stamps_have_been_created_yet)
                            } else {
                                errorMessageResId.set(null)
                            }
                        } else {
                            errorMessageResId.set(null)
                        }
                        isError.set(false)
                        // Merging through a set keeps insertion order and drops entries equal to
                        // ones already held: held [a, b] plus page [b, c] gives [a, b, c].
                        timestamps.value = (timestamps.value?.toMutableSet() ?: LinkedHashSet())
                            .apply { addAll(result) }.toList()
                    }
                }
            } else if (timestamps.value != null) {
                // Reached only when an earlier page has loaded, so the list stays and a retry
                // message built from the error code is shown instead.
                val failureModel = response.error.toFailureModel(null)
                withContext(Dispatchers.Main) {
                    val message = UiMessage(
                        3,
                        getErrorMessage(failureModel.errorCode).messageResId,
                        UiMessage.Priority.MEDIUM,
                        null,
                        R.string.try_again,
                        null,
                        false,
                        null,
                        null,
                    )
                    showMessage(message)
                }
            } else {
                // No page has loaded yet, so the screen switches to its error state.
                errorMessageResId.set(R.string.could_not_load_time_stamps)
                isError.set(true)
            }
            // Runs after every branch, including a success whose value is null.
            isLoading.set(false)
        }
    }

    /**
     * Takes only the first value from the group flow; navigation happens only for a non-null group
     * that is not an invitation, otherwise a high-priority message is shown.
     */
    fun ensureUserIsMemberOfCaseGroup() {
        viewModelScope.launch {
            isCheckingMembership = true
            getGroupByIdUseCase.fetchGroupDetail(case.groupId).first().let {
                if (it != null && !it.isInvitation) {
                    caseNavigation.value = case
                } else {
                    val message = createMessage(
                        7,
                        R.string.you_cannot_send_protocol,
                        UiMessage.Priority.HIGH,
                    )
                    showMessage(message)
                }
            }
            isCheckingMembership = false
        }
    }
}
