/*
 * Builds EnterpriseLoginViewModel for the view model provider, passing it the region context, UI
 * message factory and enterprise list use case injected into this factory.
 */
package enterprise.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import app.notifications.factory.EnterpriseListUseCase
import javax.inject.Inject
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.enterprise_login.EnterpriseLoginViewModel

/**
 * Create the enterprise login view model
 * */
class EnterpriseLoginViewModelFactory @Inject constructor(
  private val regionContext: RegionContext,
  private val messageBuilder: UiMessageFactory,
  private val getAuthProviderUseCase: EnterpriseListUseCase
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The requested class must equal EnterpriseLoginViewModel exactly, and the unchecked cast to T
    // holds only because of this check; every other class throws AssertionError.
    return if (modelClass == EnterpriseLoginViewModel::class.java) {
      EnterpriseLoginViewModel(
        regionContext = regionContext,
        messageBuilder = messageBuilder,
        getAuthProviderUseCase = getAuthProviderUseCase
      ) as T
    } else throw AssertionError("Unsupported class.")
  }
}
