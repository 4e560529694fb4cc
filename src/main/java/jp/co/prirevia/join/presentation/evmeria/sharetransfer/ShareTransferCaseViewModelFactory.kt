/*
 * Creates ShareTransferCaseViewModel from the injected case id and use-case bundle; any other
 * requested class throws AssertionError, so this factory serves only that view model.
 */
package jp.co.prirevia.join.presentation.evmeria.sharetransfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named

class ShareTransferCaseViewModelFactory @Inject constructor(
    @Named("case_id") private val caseId: String,
    private val useCases: ShareTransferCaseViewModelUseCases,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == ShareTransferCaseViewModel::class.java) {
            // The cast to T holds because modelClass was just checked to be exactly this class.
            ShareTransferCaseViewModel(caseId, useCases) as T
        } else {
            throw AssertionError("Unsupported class.")
        }
    }
}
