/*
 * Builds the enterprise login screen in Jetpack Compose. A stateful entry point reads the view
 * model's UI state and wires the view model's methods into a stateless content composable. That
 * content lays out an illustration, a description, a tenant code field with optional error text, a
 * region dropdown with an optional location button, and a continue button, all in one vertically
 * scrolling column. User input leaves only through callbacks, and the view model's updated state
 * flows back in and triggers recomposition; the only local state is the dropdown's open flag and a
 * first-focus flag.
 */
package jp.co.prirevia.join.presentation.authentication.enterprise_login.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import enterprise.login.EnterpriseLoginUiState
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.presentation.authentication.enterprise_login.EnterpriseLoginViewModel
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import app.theme.AppColors
import java.util.Locale

@Composable
fun EnterpriseLoginScreen(modifier: Modifier = Modifier, viewModel: EnterpriseLoginViewModel = viewModel()) {
  // The by delegate reads uiState through getValue, so each change to that state recomposes this
  // screen and the content below it.
  val enterpriseLoginUiState by viewModel.uiState

  // onFocusLost passes the tenant code already held in state back to setTenantCode, so that setter
  // runs again when the field loses focus. The location action only posts Unit to navigateEvent
  // and leaves the response to whatever observes it.
  EnterpriseLoginContent(
    imageRes = R.drawable.ic_enterprise_login_tenant,
    descriptionRes = R.string.join_auth_corporate_description,
    enterpriseLoginUiState = enterpriseLoginUiState,
    onTenantCodeChanged = { viewModel.setTenantCode(it) },
    onFocusLost = { viewModel.setTenantCode(enterpriseLoginUiState.tenantCode) },
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions = KeyboardActions(),
    onRegionSelected = { viewModel.setRegion(it) },
    onDetermineRegionWithLocation = { viewModel.navigateEvent.post(Unit) },
    onContinueClicked = { viewModel.requestAuthProvider() },
    modifier = modifier
  )
}

/**
 * Holds no business state of its own: every value shown comes from enterpriseLoginUiState, and
 * every user action is reported through a callback.
 */
@Composable
fun EnterpriseLoginContent(
  @DrawableRes imageRes: Int,
  @StringRes descriptionRes: Int,
  enterpriseLoginUiState: EnterpriseLoginUiState,
  onTenantCodeChanged: (String) -> Unit,
  onFocusLost: () -> Unit,
  keyboardOptions: KeyboardOptions,
  keyboardActions: KeyboardActions,
  onRegionSelected: (Region) -> Unit,
  onDetermineRegionWithLocation: () -> Unit,
  onContinueClicked: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Remembered across recompositions, but it resets to true if this composable leaves composition
  // and returns, so the next initial focus event is skipped again.
  val isFocusChangedFirstTime = remember { mutableStateOf(true) }
  // Tracks whether the region dropdown is open. Opening and closing are toggled by the spinner,
  // and dismissal or picking an item closes it.
  val isExpanded = remember { mutableStateOf(false) }
  // Used after a region is picked to clear focus. If the tenant field was focused, this unfocuses
  // it and so fires onFocusLost.
  val focusManager = LocalFocusManager.current
  Column(
    modifier
      .fillMaxSize()
      .padding(horizontal = 16.dp)
      .verticalScroll(rememberScrollState()),
  ) {
    Spacer(modifier = Modifier.height(86.dp))

    val description = stringResource(id = descriptionRes)

    // A null contentDescription marks the illustration as decorative, so accessibility services
    // skip it.
    Image(
      painterResource(id = imageRes),
      contentDescription = null,
      modifier = Modifier
        .width(220.dp)
        .height(150.dp)
        .align(Alignment.CenterHorizontally),
    )

    Spacer(modifier = Modifier.height(80.dp))

    Text(
      text = description,
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.CenterHorizontally),
      fontSize = 14.sp,
      textAlign = TextAlign.Start,
      lineHeight = 16.sp,
    )

    Spacer(modifier = Modifier.height(28.dp))

    OutlinedTextField(
      modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .clip(RoundedCornerShape(5.dp))
        .onFocusChanged {
          // The first focus event is delivered on composition and must not count as losing focus
          if (isFocusChangedFirstTime.value) {
            isFocusChangedFirstTime.value = false
            return@onFocusChanged
          }
          // Gaining focus does nothing; only each later transition to unfocused reports
          // onFocusLost.
          if (!it.isFocused) onFocusLost()
        },
      value = enterpriseLoginUiState.tenantCode,
      textStyle = TextStyle(fontSize = 16.sp),
      label = { Text(text = stringResource(id = R.string.tenant_code)) },
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      onValueChange = onTenantCodeChanged,
      singleLine = true,
      colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = MaterialTheme.colors.onBackground,
        backgroundColor = MaterialTheme.colors.background,
        focusedBorderColor = AppColors.primaryBlue,
        unfocusedBorderColor = AppColors.lineGray
      )
    )
    // When an error resource is set, its text is shown under the field with its first character
    // title-cased for the default locale. For example, "invalid code" becomes "Invalid code",
    // while text starting with an uppercase letter or a digit is unchanged.
    enterpriseLoginUiState.tenantCodeErrorRes?.let {
      Text(
        text = stringResource(id = it).replaceFirstChar { char ->
          if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
        },
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 4.dp)
          .align(Alignment.End),
        color = AppColors.primaryBlue,
        fontSize = 13.sp,
        lineHeight = 14.sp
      )
      Spacer(modifier = Modifier.height(16.dp))
    }

    // Without an error, a fixed 36dp gap stands in for the error block, so the region row still
    // sits below the field.
    if (enterpriseLoginUiState.tenantCodeErrorRes == null) {
      Spacer(modifier = Modifier.height(36.dp))
    }

    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The 1f weight gives the spinner whatever row width the 54dp location box leaves, or the
      // full width when that box is absent. onExpandChange flips the current value, so tapping an
      // open spinner closes it.
      RegionSpinner(
        modifier = Modifier
          .weight(1f, fill = true)
          .height(64.dp)
          .clip(RoundedCornerShape(5.dp)),
        region = enterpriseLoginUiState.selectedRegion,
        regions = enterpriseLoginUiState.regions,
        expanded = isExpanded.value,
        onExpandChange = { isExpanded.value = !isExpanded.value },
        onDismissRequest = { isExpanded.value = false },
        onItemClick = { region ->
          onRegionSelected(region)
          isExpanded.value = false
          focusManager.clearFocus()
        }
      )

      // The location box appears only when canDetermineLocation is true.
      if (enterpriseLoginUiState.canDetermineLocation) {
        Box(
          modifier = Modifier
            .size(54.dp),
          contentAlignment = Alignment.Center
        ) {
          // While a lookup runs, a progress indicator replaces the button inside the same 54dp
          // box. The row's layout stays put, and the action cannot be tapped again until
          // isDeterminingLocation turns false.
          if (enterpriseLoginUiState.isDeterminingLocation) {
            CircularProgressIndicator(
              modifier = Modifier.size(16.dp),
              color = AppColors.lineGray
            )
          } else {
            IconButton(
              onClick = { onDetermineRegionWithLocation() }
            ) {
              Image(
                painter = painterResource(
                  id = R.drawable.ic_gps_fixed_black_24dp,
                ), contentDescription = null
              )
            }
          }
        }
      }
    }

    Spacer(modifier = Modifier.height(56.dp))

    // The button is enabled only while canSubmit is true. Its click goes to onContinueClicked,
    // which the screen routes to requestAuthProvider.
    JoinButton(
      R.string.continue_,
      modifier = Modifier
        .fillMaxWidth()
        .height(56.dp),
      enabled = enterpriseLoginUiState.canSubmit,
      onClick = onContinueClicked
    )

    Spacer(modifier = Modifier.height(56.dp))
  }
}
