/*
 * Renders a card listing the groups a case is shared with, choosing content from CaseAccessState:
 * a loading screen for Initial, a list or empty-state text for Success, and an error placeholder
 * for Error. The state-taking SharedGroups overload draws the card and header, then passes the
 * Success list to the list-taking overload, which draws one SharedGroup row per group. Revoke
 * buttons appear only when canRevoke is true, and each reports its own row's group through
 * onRevokeClick.
 */
package jp.co.prirevia.join.presentation.evmeria.caseaccess

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.group.Group
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CardHeader
import jp.co.prirevia.join.presentation.common.compose.GroupItem
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.theme.themedBackground

/**
 * Shown when the Success list is empty; the caller's modifier is extended with full width, a
 * rounded surface background and inner padding.
 */
@Composable
fun NoSharedGroupPlaceholder(modifier: Modifier = Modifier) {
  Text(
      text = stringResource(R.string.join_cases_access_unshared_placeholder),
      modifier = modifier
          .fillMaxWidth()
          .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(5.dp))
          .padding(20.dp),
      fontSize = 12.sp,
      fontStyle = FontStyle.Italic,
      textAlign = TextAlign.Center,
  )
}

@Composable
fun SharedGroups(
    screenState: CaseAccessState,
    canRevoke: Boolean,
    onRevokeClick: (Group) -> Unit,
    modifier: Modifier = Modifier
) {
  // fillMaxSize is appended to the caller's modifier, so the card takes all the space its parent
  // allows.
  JoinCard(modifier = modifier.fillMaxSize(),
      backgroundColor = MaterialTheme.colors.themedBackground) {
    Column(
        modifier = Modifier
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The header gets its own horizontal padding because the Column pads only vertically.
      CardHeader(icon = R.drawable.ic_group_members, stringResource(R.string.groups),
          modifier = Modifier.padding(horizontal = 16.dp))

      // Error forwards only its errorCode, so any other data the error state holds is not shown
      // here.
      when (screenState) {
        CaseAccessState.Initial -> LoadingScreen()

        is CaseAccessState.Success -> SharedGroups(screenState.sharedGroups, canRevoke,
            onRevokeClick, Modifier.padding(horizontal = 16.dp))

        is CaseAccessState.Error -> ErrorPlaceHolderScreen(screenState.errorCode)
      }
    }
  }
}

@Composable
fun CaseAccessRevokeButton(onClick: () -> Unit) {
  IconButton(onClick = onClick) {
    ComposableSingletonsSharedGroups.`lambda-1`()
  }
}

@Composable
fun ErrorPlaceHolderScreen(errorCode: Int) {
  // Only code -2 selects the connectivity image and text; every other code, including 0 or
  // positive values, falls to the generic error placeholder, which also has a title.
  when (errorCode) {
    -2 -> {
      PlaceHolderScreen(
          imageRes = R.drawable.ic_no_connection,
          descriptionRes = R.string.no_connectivity
      )
    }

    else -> {
      PlaceHolderScreen(
          imageRes = R.drawable.ic_api_error,
          titleRes = R.string.unknown_error,
          descriptionRes = R.string.join_error_service_unavailable
      )
    }
  }
}

@Composable
fun SharedGroup(group: Group, canRevoke: Boolean, onRevokeClick: (Group) -> Unit) {
  // With canRevoke false the trailing slot is null, so no button is drawn; otherwise each button's
  // lambda captures this row's group.
  GroupItem(group = group, backgroundColor = MaterialTheme.colors.themedBackground,
      trailingIcon = if (canRevoke) { {CaseAccessRevokeButton { onRevokeClick(group) }} } else null)
}

@Composable
fun SharedGroups(
    groups: List<Group>,
    canRevoke: Boolean,
    onRevokeClick: (Group) -> Unit,
    modifier: Modifier = Modifier
) {
  // The caller's modifier reaches only the placeholder; the LazyColumn branch is built without it.
  if (groups.isEmpty()) {
    NoSharedGroupPlaceholder(modifier)
  } else {
    LazyColumn {
      // Keying by id keeps row state attached to the same group when the list changes; ids must be
      // unique within the list, since LazyColumn rejects duplicate keys.
      items(groups, key = { it.id }) { group ->
        SharedGroup(group, canRevoke, onRevokeClick)
      }
    }
  }
}
