package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates a screen's view model from the provider the injector holds for its class (or for a
 * superclass of it); a class with no provider is refused.
 */
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /** The share picker's: its contacts and groups view model (as di.factory.SwitchingProvider builds it). */
    constructor(getContacts: app.inject.core.GetContactsUseCase, getGroups: jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase) : this(
        mapOf(jp.co.prirevia.join.presentation.sharing.ContactPickerViewModel::class.java to Provider<ViewModel> {
            jp.co.prirevia.join.presentation.sharing.ContactPickerViewModel(getContacts, getGroups)
        })
    )

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
