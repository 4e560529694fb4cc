/*
 * Creates DefaultProtocolViewModel from the injected group id, the bundled use cases and a
 * SavedStateHandle taken from the creation extras. Any other class causes an AssertionError.
 */
package app.group.defaultprotocol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import jp.co.prirevia.join.presentation.group.info.defaultprotocol.DefaultProtocolViewModel
import javax.inject.Inject
import javax.inject.Named

class DefaultProtocolViewModelFactory @Inject constructor(
    @Named("groupId") private val groupId: String,
    private val useCases: DefaultProtocolViewModelUseCases
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // This needs the extras to carry a SavedStateRegistryOwner and a ViewModelStoreOwner;
        // otherwise createSavedStateHandle throws.
        val savedStateHandle = extras.createSavedStateHandle()
        return when (modelClass) {
            DefaultProtocolViewModel::class.java -> DefaultProtocolViewModel(savedStateHandle = savedStateHandle, groupId = groupId, useCases = useCases)
            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
