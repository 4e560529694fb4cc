/*
 * Supplies the fragment's "case_identifier" argument as a Dagger String factory.
 */
package app.presentation.map

import app.locations.CaseLocationsModule
import dagger.internal.Factory
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment
import javax.inject.Provider

class CaseIdentifierProvider(val module: CaseLocationsModule, val fragmentProvider: Provider<CaseLocationsFragment>) : Factory<String> {
    /**
     * Throws when the fragment has no arguments or the key is missing.
     */
    override fun get() = fragmentProvider.get().requireArguments().getString("case_identifier")!!
}
