package app.presentation.map

import di.CaseModule
import dagger.internal.Factory
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment
import javax.inject.Provider

class CaseIdentifierProvider(val module: CaseModule, val fragmentProvider: Provider<CaseLocationsFragment>) : Factory<String> {
    /**
     * Throws if the fragment has no arguments or no case_identifier.
     */
    override fun get() = fragmentProvider.get().requireArguments().getString("case_identifier")!!
}
