/*
 * Builds EegListViewModel for a ViewModelProvider, handing it the injected tenant-permission use
 * case and the filtered EEG source.
 */
package app.eeg2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.eeg.FilteredEegSource
import javax.inject.Inject
import jp.co.prirevia.join.presentation.eeg.browser.list.EegListViewModel
import tenant.GetTenantsWithFullEegPermissionUseCase

class EegListViewModelFactory @Inject constructor(
    private val getTenantsWithFullEegPermissionUseCase: GetTenantsWithFullEegPermissionUseCase,
    private val getEegsUseCase: FilteredEegSource
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching is by exact class equality, so a request for any other class, including a
        // subclass, ends in an AssertionError before the cast to T.
        return when (modelClass) {
            EegListViewModel::class.java -> EegListViewModel(
                getTenantsWithFullEegPermissionUseCase,
                getEegsUseCase
            )

            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
