package app.injection3

import app.eeg.EegSource
import cyrolor.CyroLorViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider
import tenant.TenantLookup

/**
 * The EEG details' view model factory (kind 1, the one the EEG browser's injector asks for), over the
 * tenant lookup and the one-record use case.
 */
class CyroLorServiceFactory(private val tenants: Provider<*>, private val eegs: Provider<*>, private val kind: Int) : Factory<CyroLorViewModelFactory> {
    override fun get(): CyroLorViewModelFactory = when (kind) {
        1 -> CyroLorViewModelFactory(tenants.get() as TenantLookup, eegs.get() as EegSource)
        else -> throw AssertionError(kind)
    }
}
