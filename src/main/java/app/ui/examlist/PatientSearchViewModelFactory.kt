package app.ui.examlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named

class PatientSearchViewModelFactory @Inject constructor(
    @param:Named("familyName") private val familyName: String,
    @param:Named("givenName") private val givenName: String,
    @param:Named("patientId") private val patientId: String,
    @param:Named("tenantId") private val tenantId: String
) : ViewModelProvider.Factory {
    /**
     * Only PatientSearchViewModel is supported; any other class throws AssertionError. All four
     * arguments are Strings, so their order in the call must match the constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == PatientSearchViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return PatientSearchViewModel(familyName, givenName, patientId, tenantId) as T
        } else {
            throw AssertionError("Unsupported class.")
        }
    }
}
