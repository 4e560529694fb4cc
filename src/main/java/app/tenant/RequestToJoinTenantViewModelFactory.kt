package app.tenant

import androidx.lifecycle.ViewModel
import app.bootstrap.StringResourceProvider
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import emergency.UseCaseFactory
import javax.inject.Inject
import jp.co.prirevia.join.presentation.profile.tenant.RequestToJoinTenantViewModel
import tenant.TenantRepositoryCarrier

/**
 * RequestToJoinTenantViewModel を生成する Factory クラス。
 *
 * 引数:
 * - useCaseFactory : 基底クラスに渡す Use Case の Factory。
 * - joinTenantUseCase : テナント参加の Use Case。
 * - resourceManager : 基底クラスの resourceManager。
 * - errorPresenter : 基底クラスの errorPresenter。
 * - presentationComponentFactory : 基底クラスの presentationComponentFactory。
 *
 * これらを保持した上で create() 内で RequestToJoinTenantViewModel を生成します。
 */
class RequestToJoinTenantViewModelFactory @Inject constructor(
    useCaseFactory: UseCaseFactory,
    val joinTenantUseCase: TenantRepositoryCarrier,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : BaseViewModelFactory(useCaseFactory, resourceManager, errorPresenter, presentationComponentFactory) {

    /**
     * Only RequestToJoinTenantViewModel is built, and any other class throws AssertionError.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass != RequestToJoinTenantViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        // useCaseFactory goes only to the base class and is not passed here. The other three
        // values are inherited base-class members. The cast holds after the class check.
        return RequestToJoinTenantViewModel(
            joinTenantUseCase,
            resourceManager,
            errorPresenter,
            presentationComponentFactory
        ) as T
    }
}
