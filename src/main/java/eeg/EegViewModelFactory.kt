/*
 * A ViewModel factory that is injected with a tenant id, an EEG id and an EegSource, and passes
 * all three into EegViewerViewModel when that class is requested.
 */
package eeg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.eeg.EegSource
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.eeg.viewer.EegViewerViewModel

class EegViewModelFactory @Inject constructor(
    @Named("tenantId") private val tenantId: String,
    @Named("eegId") private val eegId: String,
    private val getCyroLorUseCase: EegSource
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match is served, so a request for any other class, including a
        // supertype, ends in an AssertionError.
        if (modelClass == EegViewerViewModel::class.java) {
            return EegViewerViewModel(tenantId, eegId, getCyroLorUseCase) as T
        }
        throw AssertionError("Unsupported class.")
    }
}
