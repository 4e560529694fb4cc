package app.casemodule

import app.eeg.FilteredEegSource
import app.eeg2.EegListViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider
import tenant.GetTenantsWithFullEegPermissionUseCase

/**
 * The EEG list's view model factory (kind 2, the one the EEG browser's injector asks for), over the
 * tenants with full EEG permission and the filtered EEG records.
 */
class EegListServiceFactory(private val tenants: Provider<*>, private val eegs: Provider<*>, private val kind: Int) : Factory<EegListViewModelFactory> {
    override fun get(): EegListViewModelFactory = when (kind) {
        2 -> EegListViewModelFactory(tenants.get() as GetTenantsWithFullEegPermissionUseCase, eegs.get() as FilteredEegSource)
        else -> throw AssertionError(kind)
    }
}
