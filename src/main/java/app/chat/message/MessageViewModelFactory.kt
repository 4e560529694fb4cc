/*
 * Supplies MessageViewModel with its injected dependencies when a ViewModelProvider asks for it.
 * The factory extends AndroidViewModelFactory with the application, but create is fully
 * overridden, so the superclass never builds anything itself: only MessageViewModel is produced
 * and every other class ends in AssertionError. The application is handed to MessageViewModel as
 * app.
 */
package app.chat.message

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.AccountRegistry
import app.casefeature.CaseRepositoryHolder
import app.cases.usecase.CaseSyncUseCase
import app.cases.usecase.FetchCaseUseCase
import app.domain.provider.UserByPhoneFetcher
import app.domain.provider.UserCurrentFetcher
import app.domain.stamp.GetStampUseCase
import app.messages.UiMessageFactory
import app.persistence.EventBusHelper
import javax.inject.Inject
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.presentation.chat.room.message.MessageViewModel
import medicalrecord.MedicalRecordSource
import tenant.TenantLookup

class MessageViewModelFactory @Inject constructor(
  private val application: Application,
  private val joinAccountManager: AccountRegistry,
  private val messageService: MessageApplicationService,
  private val getUserByIdUseCase: UserByPhoneFetcher,
  private val getTenantUseCase: TenantLookup,
  private val getLocalUserUseCase: UserCurrentFetcher,
  private val getCaseUseCase: CaseSyncUseCase,
  private val fetchCaseUseCase: FetchCaseUseCase,
  private val getStampByContentIdUseCase: GetStampUseCase,
  private val fetchEventUseCase: CaseRepositoryHolder,
  private val examService: MedicalRecordSource,
  private val dataEventSource: EventBusHelper,
  private val messageBuilder: UiMessageFactory
  ) : ViewModelProvider.AndroidViewModelFactory(application) {

  /**
   * The suppression silences the UseCheckOrError check on the throw below; the cast to T is
   * unchecked and holds because the one returning branch builds exactly MessageViewModel.
   */
  @Suppress("UseCheckOrError")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
    // Some names change on the way in: messageService becomes messageApplicationService and
    // application becomes app, while the use-case fields keep their own names.
    modelClass == MessageViewModel::class.java ->
      MessageViewModel(
        app = application,
        joinAccountManager = joinAccountManager,
        messageApplicationService = messageService,
        getUserByIdUseCase = getUserByIdUseCase,
        getTenantUseCase = getTenantUseCase,
        getLocalUserUseCase = getLocalUserUseCase,
        getCaseUseCase = getCaseUseCase,
        fetchCaseUseCase = fetchCaseUseCase,
        getStampByContentIdUseCase = getStampByContentIdUseCase,
        fetchEventUseCase = fetchEventUseCase,
        examService = examService,
        dataEventSource = dataEventSource,
        messageBuilder = messageBuilder
        )
    else -> throw AssertionError("Unsupported class.")
  } as T
}
