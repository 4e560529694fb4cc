/*
 * Dagger factory that reads the serialized existing case from the CaseDetailFragment's arguments.
 */
package app.cases.detail

import dagger.internal.Factory
import app.util.ArgumentsModule
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment
import jp.co.prirevia.joindatabase.model.EmgCase

class ExistingCaseProvider(
    private val module: ArgumentsModule,
    private val fragmentProvider: Provider<CaseDetailFragment>
) : Factory<EmgCase?> {

    override fun get(): EmgCase? {
        // The safe cast yields null when nothing is stored or the stored object is not an EmgCase.
        return fragmentProvider.get().arguments?.getSerializable("existing_case") as? EmgCase
    }

}
