/*
 * Creates TalneNoViewModel for a ViewModelProvider. Dagger injects the case bound under the name
 * "case" along with the API client and the tenant and group use cases. The string, error and
 * presentation helpers are passed to BaseViewModelFactory, and create reads them back from it.
 */
package app.inject.emgcase

import androidx.lifecycle.ViewModel
import app.bootstrap.StringResourceProvider
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import tenant.TenantLookup
import app.usecase.factory.GroupDetailUseCase
import emergency.UseCaseFactory
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoViewModel
import jp.co.prirevia.joindatabase.model.EmgCase

/**
 * resourceManager, errorPresenter and presentationComponentFactory are plain parameters, not
 * properties, so create reaches them through the base class.
 */
class TalneNoViewModelFactory @Inject internal constructor(
    @Named("case") val emgCase: EmgCase,
    val getTenantUseCase: TenantLookup,
    useCaseFactory: UseCaseFactory,
    internal val apiClient: JoinRestPrivateApiClient,
    val getGroupByIdUseCase: GroupDetailUseCase,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : BaseViewModelFactory(
    useCaseFactory,
    resourceManager,
    errorPresenter,
    presentationComponentFactory
) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching is on the exact Class object, so a subclass or any other requested type ends in
        // AssertionError.
        return when (modelClass) {
            TalneNoViewModel::class.java -> {
                TalneNoViewModel(
                    emgCase,
                    getTenantUseCase,
                    apiClient,
                    getGroupByIdUseCase,
                    resourceManager,
                    errorPresenter,
                    presentationComponentFactory
                )
            }
            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
