/*
 * Drives the terms-of-use screen by mapping a provided terms flow into TermsOfUseState. The fetch
 * and respond calls do not set state themselves; they run use cases that refresh that flow.
 * fetchTermsOfUse loads public terms for a region and locale, or syncs the signed-in user's
 * status. updateTermsStatus sends the user's answer and reports the outcome on the events flow.
 */
package jp.co.prirevia.join.presentation.legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.domain.provider.UserNotificationHolder

import app.ui.SharingConfig

import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.domain.model.terms.TermsOfUseStatus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import result.Result2 as Result
import result.hasData

import terms.TermsOfUseAccessor
import terms.TermsOfUseFlowProvider
import terms.TermsOfUseStarter
import terms.TermsOfUseSyncer

import java.util.Locale

class TermsOfUseViewModel(
    getTermsOfUseUseCase: TermsOfUseFlowProvider,
    private val fetchPublicTermsOfUseUseCase: TermsOfUseAccessor,
    private val fetchTermsOfUseStatusUseCase: TermsOfUseSyncer,
    private val respondTermsOfUseUseCase: TermsOfUseStarter,
    private val logoutLocalUserUseCase: UserNotificationHolder
) : ViewModel() {
    var isPublic: Boolean = false
    var currentRegion: Region? = null

    /**
     * The state starts as LoadingState until the provider's flow emits.
     */
    val state = getTermsOfUseUseCase.termsFlow()
        .map { result ->
            when (result) {
                is Result.Loading -> TermsOfUseState.LoadingState
                is Result.Success -> {
                    val termsOfUse = result.data
                    // Rejected terms always show the dialog, even when postponing is allowed. For
                    // example, non-accepted terms with allowPostpone show no dialog, and accepted
                    // terms without postpone show no dialog either.
                    val showDialog = when {
                        termsOfUse.status == TermsOfUseStatus.REJECTED -> true
                        termsOfUse.allowPostpone -> false
                        termsOfUse.status == TermsOfUseStatus.ACCEPTED -> false
                        else -> true
                    }
                    // A banner appears only for terms that are neither accepted nor shown in the
                    // dialog, such as postponable pending terms.
                    val showBanner = !showDialog && result.data.status != TermsOfUseStatus.ACCEPTED

                    TermsOfUseState.SuccessState(
                        termsOfUse = result.data,
                        showTermsOfUseBanner = showBanner,
                        showTermsOfUseDialog = showDialog,
                    )
                }

                is Result.Error -> TermsOfUseState.ErrorState(result.errorCode)
            }
        }
        .stateIn(viewModelScope, SharingConfig.sharingPolicy, TermsOfUseState.LoadingState)

    // region events
    private val mutableEvents = MutableSharedFlow<TermsOfUseEvent>()
    val events = mutableEvents.asSharedFlow()
    // endregion

    fun fetchTermsOfUse(isPublic: Boolean, region: Region?) {
        // A fetch is skipped only when terms are already loaded for the same public flag and
        // region; any error or loading state forces a refetch.
        val shouldFetchTerms = state.value !is TermsOfUseState.SuccessState
                || this.isPublic != isPublic
                || currentRegion != region
        viewModelScope.launch {
            if (shouldFetchTerms) {
                // Public terms with a null region fetch nothing.
                if (isPublic) {
                    if (region != null) {
                        val currentLocale = Locale.getDefault().language
                        fetchPublicTermsOfUseUseCase(region, currentLocale)
                    }
                } else {
                    fetchTermsOfUseStatusUseCase()
                }
            }
        }
        // These fields are updated right after the launch, so the next call compares against this
        // request even before its fetch finishes.
        currentRegion = region
        this.isPublic = isPublic
    }

    fun updateTermsStatus(status: TermsOfUseStatus) {
        viewModelScope.launch {
            // The terms id is read when the coroutine runs, not when the function is called.
            val termsId = (state.value as? TermsOfUseState.SuccessState)?.termsOfUse?.termsId

            val response = if (termsId.isNullOrBlank()) {
                // No loaded terms to respond to
                Result.Error(-29)
            } else {
                respondTermsOfUseUseCase(termsId, status.value)
            }

            // A rejection logs the user out whatever the response was, and it emits no event.
            if (status == TermsOfUseStatus.REJECTED) {
                logoutLocalUserUseCase.userRepository.logoutUser()
                return@launch
            } else {
                // On success the status is re-synced so the state flow reflects the answer, and
                // then the dialog is dismissed.
                if (response.hasData) {
                    fetchTermsOfUseStatusUseCase()
                    mutableEvents.emit(TermsOfUseEvent.DismissedEvent)
                } else {
                    mutableEvents.emit(TermsOfUseEvent.ErrorEvent((response as Result.Error).errorCode))
                    // A failed accept only reports the error and keeps the dialog open; other
                    // failed answers also dismiss it.
                    if (status == TermsOfUseStatus.ACCEPTED) {
                        return@launch
                    } else {
                        mutableEvents.emit(TermsOfUseEvent.DismissedEvent)
                    }
                }
            }
        }
    }
}
