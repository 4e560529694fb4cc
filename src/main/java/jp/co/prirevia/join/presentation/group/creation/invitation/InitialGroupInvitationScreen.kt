/*
 * Renders the first contact-invitation step of group creation as one of three views, chosen by an
 * InvitationScreenState: a loading placeholder, an empty placeholder with a skip button, or the
 * selectable invite list. InitialInvitationScreen passes the state and contacts from
 * InitialInvitationViewModel into GroupInvitationScreenContent. It sends item, select-all and
 * invite actions back to the view models. Skipping from either the empty or ready view sets
 * GroupCreationViewModel's screen to AVATAR.
 */
package jp.co.prirevia.join.presentation.group.creation.invitation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteScreen
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.group.creation.GroupCreationScreenEnum
import jp.co.prirevia.join.presentation.group.creation.GroupCreationViewModel
import user.User

/**
 * Holds no state of its own and forwards every action through callbacks whose defaults do nothing,
 * so a caller may pass only a state.
 */
@Composable
fun GroupInvitationScreenContent(
    screenState: State<InvitationScreenState>,
    contactItems: List<InviteItem> = emptyList(),
    onItemClick: (User) -> Unit = {},
    onInviteClick: () -> Unit = {},
    onSelectAllClick: () -> Unit = {},
    onSkipClick: () -> Unit = {},
) {
    // remember with no keys keeps one derived object across recompositions, and it still updates
    // because it reads screenState.value. LOADING maps to the loading title, EMPTY to the
    // no-contact title, and anything else to null.
    val placeHolderTitle = remember {
        derivedStateOf {
            when (screenState.value) {
                InvitationScreenState.LOADING -> R.string.join_contacts_loading_title
                InvitationScreenState.EMPTY -> R.string.join_placeholder_no_contact_title
                else -> null
            }
        }
    }
    // Only LOADING gets a description, so the empty placeholder shows a title with a null body.
    val placeHolderDescription = remember {
        derivedStateOf {
            when (screenState.value) {
                InvitationScreenState.LOADING -> R.string.join_placeholder_loading_contacts_body
                else -> null
            }
        }
    }
    // Crossfade animates when the state value changes. The lambda parameter shadows the outer
    // State and is the value being drawn, so branches match on it. States other than the three
    // listed draw nothing.
    Crossfade(targetState = screenState.value) { screenState ->
        when (screenState) {
            InvitationScreenState.LOADING -> PlaceHolderScreen(
                imageRes = R.drawable.ic_contacts_loading,
                titleRes = placeHolderTitle.value,
                descriptionRes = placeHolderDescription.value
            )
            InvitationScreenState.EMPTY -> EmptyScreen(
                placeHolderTitle.value,
                placeHolderDescription.value,
                onSkipClick
            )
            // isSkippable is fixed to true, so the list offers the same skip callback as the empty
            // view.
            InvitationScreenState.READY -> {
                InviteScreen(
                    modifier = Modifier.fillMaxSize(),
                    inviteItems = contactItems,
                    isSkippable = true,
                    onItemClicked = onItemClick,
                    onInviteClicked = onInviteClick,
                    onSelectAllClicked = onSelectAllClick,
                    onSkipClicked = onSkipClick,
                )
            }
            else -> {}
        }
    }
}

/**
 * The group-creation model defaults to viewModel(), which returns the instance scoped to the
 * current ViewModelStoreOwner.
 */
@Composable
fun InitialInvitationScreen(
    initialInvitationViewModel: InitialInvitationViewModel,
    model: GroupCreationViewModel = viewModel()
) {
    // contacts.value is read during composition, so the list redraws when it changes. The invite
    // lambda reads it again at click time and sends the selection current at that moment.
    GroupInvitationScreenContent(
        screenState = initialInvitationViewModel.screenState,
        contactItems = initialInvitationViewModel.contacts.value,
        onItemClick = { contact -> initialInvitationViewModel.toggleContact(contact) },
        onInviteClick = { model.inviteUsersToGroup(initialInvitationViewModel.contacts.value) },
        onSelectAllClick = { initialInvitationViewModel.toggleSelectAll() },
        onSkipClick = { model.screen.value = GroupCreationScreenEnum.AVATAR }
    )
}

@Composable
fun EmptyScreen(
    placeHolderTitle: Int?,
    placeHolderDescription: Int?,
    onSkipClick: () -> Unit
) {
    // Box stacks its children, so the Column aligned to BottomCenter draws the skip button over
    // the bottom of the placeholder.
    Box {
        PlaceHolderScreen(
            imageRes = R.drawable.ic_contacts_loading,
            titleRes = placeHolderTitle,
            descriptionRes = placeHolderDescription
        )
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            Divider(thickness = 0.dp)
            JoinButton(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                textRes = R.string.join_skip,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.dividerGray,
                    contentColor = AppColors.primaryBlue,
                    disabledBackgroundColor = AppColors.disabledBackground,
                    disabledContentColor = AppColors.disabledContent
                ),
                onClick = onSkipClick
            )
        }
    }
}
