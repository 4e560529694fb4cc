/*
 * Dagger factory that reads the case-creation group identifier from the arguments of the
 * CaseDetailFragment it gets from its provider.
 */
package app.cases.detail

import dagger.internal.Factory
import app.util.ArgumentsModule
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment

class CaseCreationGroupIdProvider(
    private val module: ArgumentsModule,
    private val fragmentProvider: Provider<CaseDetailFragment>
) : Factory<String?> {

    override fun get(): String? {
        // Yields null when the fragment has no arguments bundle or the key is absent.
        return fragmentProvider.get().arguments?.getString("case_creation_group_identifier")
    }

}
