/*
 * Drives the enterprise login screen. It keeps the tenant code, region list, selected region and
 * submit flag in a Compose uiState and recomputes canSubmit whenever the code or region changes.
 * requestAuthProvider checks connectivity and inputs, then fetches the auth provider in
 * viewModelScope. It either posts the provider through authProviderEvent or shows an error through
 * messageQueue, with loadingState shown for the duration.
 */
package jp.co.prirevia.join.presentation.authentication.enterprise_login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.showErrorCode
import app.messages.showMessage
import app.messages.showMessageWithPriority
import app.notifications.factory.EnterpriseListUseCase
import enterprise.login.EnterpriseLoginBundle
import enterprise.login.EnterpriseLoginUiState
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.launch
import result.Result2

class EnterpriseLoginViewModel(
  regionContext: RegionContext,
  private val messageBuilder: UiMessageFactory,
  private val getAuthProviderUseCase: EnterpriseListUseCase
) : ScopedViewModel(),
  MessageHost {
  val unitEvent = LiveEvent<Unit>()
  val loadingState = SimpleProgressIndicator()
  val authProviderEvent = LiveEvent<EnterpriseLoginBundle>()
  val navigateEvent = LiveEvent<Unit>()

  override val messageQueue = ChatSelectionListener()
  val uiState = mutableStateOf(EnterpriseLoginUiState())

  init {
    loadRegions(regionContext)
  }

  /**
   * canSubmit requires the current tenant code to pass validate, meaning a null result, and a
   * region.
   */
  fun setRegion(region: Region) {
    uiState.value = uiState.value.copy(
      selectedRegion = region,
      canSubmit = EnterpriseLoginUiState.validate(uiState.value.tenantCode) == null && region != null,
    )
  }

  /**
   * Called from init, so the first state already holds the regions and the selected region with
   * canSubmit derived.
   */
  fun loadRegions(regionContext: RegionContext) {
    uiState.value = uiState.value.copy(
      regions = regionContext.regions,
    )
    setRegion(regionContext.selectedRegion)
  }

  fun setTenantCode(tenantCode: String) {
    // The error resource and canSubmit come from the same validate result, so an invalid code
    // shows its error and disables submit together.
    uiState.value = uiState.value.copy(
      tenantCode = tenantCode,
      tenantCodeErrorRes = EnterpriseLoginUiState.validate(tenantCode),
      canSubmit = EnterpriseLoginUiState.validate(tenantCode) == null && uiState.value.selectedRegion != null
    )
  }

  fun clearErrors() {
    uiState.value = uiState.value.copy(
      canDetermineLocation = false,
    )
  }

  fun setBusy(isLoading: Boolean) {
    uiState.value = uiState.value.copy(isDeterminingLocation = isLoading)
  }

  /**
   * Does nothing if submit is not allowed or no region is selected; otherwise the old tenant code
   * error is cleared before the request.
   */
  fun requestAuthProvider() {
    if (!uiState.value.canSubmit) return
    val tenantCode = uiState.value.tenantCode
    val region = uiState.value.selectedRegion ?: return

    uiState.value = uiState.value.copy(
      tenantCodeErrorRes = null,
    )

    viewModelScope.launch {
      loadingState.show()

      // The checks run in order, so being offline yields -2 even when the tenant code is blank. A
      // blank base URL or a blank tenant code yields 51 without calling the repository.
      val result =
        if (!getAuthProviderUseCase.networkMonitor.isOnline()) Result2.Error(-2)
        else if (region.joinRestApiBaseUrl.trim().isEmpty()) Result2.Error(51)
        else if (tenantCode.trim().isEmpty()) Result2.Error(51)
        else getAuthProviderUseCase.enterpriseRepository.fetchAuthProvider(region, tenantCode)

      when (result) {
        is Result2.Success -> authProviderEvent.post(
          EnterpriseLoginBundle(authProvider = result.data.copy(removeCookiesBeforeOauth2Authorize = true))
        )
        is Result2.Error -> {
          when (result.errorCode) {
            // Code 51 shows the wrong tenant code message with icon 13 and no cancel option.
            51 -> showMessageWithOptions(13, R.string.join_register_wrong_tenant_code, cancel = false)
            else -> showErrorCode(result.errorCode)
          }
        }
        else -> Unit
      }
      // Runs after every outcome, including results that post nothing.
      loadingState.hide()
    }
  }


  override fun showMessage(icon: Int, message: Int, priority: UiMessage.Priority) {
    showMessageWithPriority(icon, message, priority)
  }

  override fun showMessageWithOptions(icon: Int, message: Int, title: Int?, posBtn: Int, negBtn: Int?, cancel: Boolean) {
    showMessage(icon, message, title, posBtn, negBtn, cancel)
  }

  override val messageFactory get() = messageBuilder
}
