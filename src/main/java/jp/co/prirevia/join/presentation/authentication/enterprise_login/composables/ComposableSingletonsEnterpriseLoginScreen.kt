/*
 * Holds fixed composable lambdas for the enterprise login screen: a tenant code label, a GPS icon
 * and two preview setups. Each preview lambda gives EnterpriseLoginContent a hard-coded
 * EnterpriseLoginUiState with no-op callbacks, so the content can be drawn without a view model.
 * The scaffold lambdas wrap those previews as Scaffold content, and Scaffold supplies the
 * PaddingValues argument. Because each lambda is a val in an object, it is created once and reused
 * on every composition.
 */
package jp.co.prirevia.join.presentation.authentication.enterprise_login.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import enterprise.login.EnterpriseLoginUiState
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region
import kotlin.collections.emptyList

internal object ComposableSingletonsEnterpriseLoginScreen {
  /**
   * Label text for the tenant code field, read from string resources at composition time so it
   * follows the current locale.
   */
  val tenantCodeLambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.tenant_code))
  }

  /**
   * The tint replaces the drawable's own colors with the app's secondary gray, and the icon size
   * is fixed at 24dp.
   */
  val gpsIconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_gps_fixed_black_24dp),
      contentDescription = "",
      modifier = Modifier.size(24.dp),
      tint = AppColors.secondaryGray)
  }

  /**
   * Error-state preview: the tenant code contains an asterisk and is paired with the
   * invalid-character error message. The region list is empty, a placeholder region with code 0 is
   * selected, and submitting is allowed.
   */
  val enterpriseLoginPreviewLambda: @Composable (PaddingValues) -> Unit = { innerPadding ->
    EnterpriseLoginContent(
      imageRes = R.drawable.ic_enterprise_login_tenant,
      descriptionRes = R.string.join_auth_corporate_description,
      enterpriseLoginUiState = EnterpriseLoginUiState(
        tenantCode = "0000*",
        tenantCodeErrorRes = R.string.err_msg_display_name_invalid_character,
        regions = emptyList(),
        selectedRegion = Region(
          regionCode = 0,
          regionName = "For preview"
        ),
        canSubmit = true
      ),
      onTenantCodeChanged = {},
      onFocusLost = {},
      onRegionSelected = {},
      onDetermineRegionWithLocation = {},
      onContinueClicked = {},
      keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
      keyboardActions = KeyboardActions()
    )
  }

  /**
   * Scaffold passes its inner padding into the content lambda, which matches the (PaddingValues)
   * signature of the preview lambda above.
   */
  val scaffoldPreviewLambda: @Composable () -> Unit = {
    Scaffold(
      content = enterpriseLoginPreviewLambda
    )
  }

  /**
   * Renders the loading state: the tenant code has no asterisk, no error is set, and the location
   * is being determined.
   */
  val enterpriseLoginAltPreviewLambda: @Composable (PaddingValues) -> Unit = { innerPadding ->
    EnterpriseLoginContent(
      imageRes = R.drawable.ic_enterprise_login_tenant,
      descriptionRes = R.string.join_auth_corporate_description,
      enterpriseLoginUiState = EnterpriseLoginUiState(
        tenantCode = "0000",
        tenantCodeErrorRes = null,
        regions = emptyList(),
        selectedRegion = Region(
          regionCode = 0,
          regionName = "For preview"
        ),
        canSubmit = true,
        isDeterminingLocation = true,
      ),
      onTenantCodeChanged = {},
      onFocusLost = {},
      onRegionSelected = {},
      onDetermineRegionWithLocation = {},
      onContinueClicked = {},
      keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
      keyboardActions = KeyboardActions()
    )
  }

  /**
   * Same wrapping as scaffoldPreviewLambda, but it shows the loading-state preview.
   */
  val scaffoldAltPreviewLambda: @Composable () -> Unit = {
    Scaffold(
      content = enterpriseLoginAltPreviewLambda
    )
  }
}
