/*
 * Holds the patient search form state as observable fields bound by the layout, and exposes
 * one-shot navigation and close events. Tenants come from a use case flow as LiveData. onStarted
 * launches a refresh of approved tenants in viewModelScope, so the refresh is cancelled when the
 * view model is cleared.
 */
package jp.co.prirevia.join.presentation.exam.patient.search

import android.text.Editable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.messages.LiveEvent
import app.messages.ScopedViewModel
import app.presentation.exam.ExamPatientViewModelUseCases
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.launch

class ExamPatientViewModel(
    var errorString: String,
    private val useCases: ExamPatientViewModelUseCases
) : ScopedViewModel() {
    /**
     * The flow is collected only while the LiveData has an active observer.
     */
    val tenants: LiveData<List<Tenant>> =
        useCases.getTenantsWithHumanBridgeReadOrReadSelectPastePermissionUseCase()
            .asLiveData()
    val keyword = ObservableField("")
    val keywordKana = ObservableField("")
    val patientNumber = ObservableField("")

    val birthYear = ObservableField<String>()
    val birthMonth = ObservableField<String>()
    val birthDay = ObservableField<String>()

    var searchActive = false

    // Clears the birth date fields once non-empty text arrives while the flag is set.
    fun onTextChanged(editable: Editable?) {
        // Resetting the flag means only the first non-empty change clears the date. Null or empty
        // text changes nothing.
        if (searchActive && !editable?.toString().isNullOrEmpty()) {
            birthYear.set(null)
            birthMonth.set(null)
            birthDay.set(null)
            searchActive = false
        }
    }

    /**
     * The count starts at zero.
     */
    val resultCount = ObservableField(0)

    val navigation = LiveEvent<Fragment>()

    val closeEvents = LiveEvent<Unit>()

    override fun onStarted() {
        viewModelScope.launch {
            useCases.fetchAndSaveApprovedTenantsUseCase.refresh()
        }
    }
}
