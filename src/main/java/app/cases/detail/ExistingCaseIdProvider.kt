/*
 * Dagger factory that reads the existing case identifier from the CaseDetailFragment's arguments.
 */
package app.cases.detail

import dagger.internal.Factory
import app.util.ArgumentsModule
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment

class ExistingCaseIdProvider(
    private val module: ArgumentsModule,
    private val fragmentProvider: Provider<CaseDetailFragment>
) : Factory<String?> {

    override fun get(): String? {
        // Yields null when the fragment has no arguments or no value is stored under the key.
        return fragmentProvider.get().arguments?.getString("existing_case_identifier")
    }

}
