package app.cases.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.dataloader.EmergencyCaseLoader
import app.dataloader.LoaderDependencies
import app.messages.ErrorPresenter
import app.messages.UiMessageFactory
import emergency.UseCaseFactory
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.cases.browser.CasesViewModel
import jp.co.prirevia.join.presentation.model.EmergencyProtocol

// Factory responsible for creating and injecting dependencies into CasesViewModel
class CasesViewModelFactory @Inject constructor(
    // Optional group identifier handed to the case loader
    @param:Named("groupIdentifier") private val groupIdentifier: String?,

    // Optional emergency protocols whose identifiers are handed to the case loader
    private val protocols: List<EmergencyProtocol>?,

    // Loader dependencies for loading emergency cases
    private val dataLoaderFactory: LoaderDependencies,

    // UI message builder
    private val messageBuilder: UiMessageFactory,

    // Use case factory passed to the view model
    private val useCaseFactory: UseCaseFactory,

    // Presenter for errors shown in the UI
    private val errorPresenter: ErrorPresenter
) : ViewModelProvider.Factory {

    // Creates CasesViewModel instances with all dependencies
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ensure the factory is only used for CasesViewModel creation
        if (modelClass != CasesViewModel::class.java) {
            // Any other ViewModel class stops here. AssertionError is an Error, so a catch of
            // Exception will not intercept it.
            throw AssertionError("Unsupported class.")
        }

        // Initialize the EmergencyCaseLoader with data services
        val loader = EmergencyCaseLoader(
            dataLoaderFactory.repository.caseQuery,
            dataLoaderFactory.executor,
            dataLoaderFactory.eventBus,
            dataLoaderFactory.errorProcessor,
            dataLoaderFactory.logger
        )

        // Pass the group identifier to the loader when one is given
        val groupId = groupIdentifier
        // With no identifier, searchQuery keeps the loader's own initial value.
        if (groupId != null) {
            loader.searchQuery = groupId
        }

        // Forward the emergency protocol IDs to the loader when protocols are given
        val protocolsCopy = protocols
        if (protocolsCopy != null) {
            // Only identifiers are forwarded, in list order. An empty list sets an empty caseIds,
            // while null leaves caseIds unset.
            val ids = protocolsCopy.map { it.identifier }
            loader.caseIds = ids
        }

        // Instantiate the CasesViewModel with dependencies
        // Returned as generic T because this method is type-agnostic
        return CasesViewModel(
            loader,
            useCaseFactory,
            messageBuilder,
            errorPresenter
        ) as T
    }

    // Delegates to the default ViewModelProvider.Factory implementation
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The default implementation falls back to create(modelClass), so this path also passes
        // the class check above.
        return super.create(modelClass, extras)
    }
}
