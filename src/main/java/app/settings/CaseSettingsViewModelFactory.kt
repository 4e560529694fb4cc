/*
 * Builds CaseSettingsViewModel from the injected group id, bound by the name groupId, and the
 * bundle of case settings use cases, so each factory instance serves a single group.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.group.info.casesettings.CaseSettingsViewModel

class CaseSettingsViewModelFactory @Inject constructor(
    @Named("groupId") private val groupId: String,
    private val useCases: CaseSettingsViewModelUseCases
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == CaseSettingsViewModel::class.java) {
            return CaseSettingsViewModel(
                groupId = groupId,
                useCases = useCases
            ) as T
        }
        // Any class other than exactly CaseSettingsViewModel is refused.
        throw AssertionError("Unsupported class.")
    }
}
