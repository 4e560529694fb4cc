/*
 * Builds EditUserInfoViewModel from the injected current value and UserInfo, plus the dependencies
 * held by BaseViewModelFactory. Any other requested class is rejected with an AssertionError.
 */
package app.editname

import androidx.lifecycle.ViewModel
import app.bootstrap.StringResourceProvider
import app.messages.BaseViewModelFactory
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import emergency.UseCaseFactory
import jp.co.prirevia.join.presentation.common.editname.EditUserInfoViewModel
import jp.co.prirevia.join.presentation.common.editname.UserInfo
import javax.inject.Inject
import javax.inject.Named

class EditUserInfoViewModelFactory @Inject constructor(
    @param:Named("current_value") private val currentValue: String?,
    @param:Named("userInfo") private val nameType: UserInfo,
    useCaseFactory: UseCaseFactory,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : BaseViewModelFactory(
    useCaseFactory = useCaseFactory,
    resourceManager = resourceManager,
    errorPresenter = errorPresenter,
    presentationComponentFactory = presentationComponentFactory
) {
    /**
     * The unchecked cast to T holds because only EditUserInfoViewModel is ever returned.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            // resourceManager and the other dependencies are read from the base class, since the
            // plain constructor parameters are not visible inside this method.
            EditUserInfoViewModel::class.java -> EditUserInfoViewModel(resourceManager = resourceManager, errorPresenter = errorPresenter, presentationComponentFactory = presentationComponentFactory, initialValue = currentValue, userInfo = nameType)
            else -> throw AssertionError("Unsupported class.")
        } as T
    }
}
