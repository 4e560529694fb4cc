package join.profile.changepasscode

import account.AccountRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.PresentationComponentFactory
import app.messages.UiMessageFactory
import javax.inject.Inject

/**
 * Creates [ChangePasscodeViewModel] instances using the injected constructor dependencies.
 *
 * @property mAccountManager An interface for accessing the active user account.
 * @property mPresentationComponentFactory A factory used for creating presentation components
 * such as focus managers.
 * @property messageBuilder A builder that creates UiMessage instances given a builder model and
 * a message type.
 */
class ChangePasscodeViewModelFactory @Inject constructor(
  private val mAccountManager: AccountRegistry,
  private val mPresentationComponentFactory: PresentationComponentFactory,
  private val messageBuilder: UiMessageFactory
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (ChangePasscodeViewModel::class.java != modelClass) throw AssertionError("Unsupported class.")

    @Suppress("UNCHECKED_CAST")
    return ChangePasscodeViewModel(mAccountManager, mPresentationComponentFactory, messageBuilder) as T
  }
}
