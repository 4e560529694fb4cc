package eeg

import app.data.api.StatusRepository
import app.eeg.EegSource
import dagger.internal.Factory
import javax.inject.Provider

/** Builds the EEG viewer's view model factory for the tenant and EEG record of its activity. */
class EegViewModelProvider(
    private val tenantId: Provider<String>,
    private val eegId: Provider<String>,
    private val repository: StatusRepository
) : Factory<EegViewModelFactory> {
    override fun get() = EegViewModelFactory(tenantId.get(), eegId.get(), EegSource(repository))
}
