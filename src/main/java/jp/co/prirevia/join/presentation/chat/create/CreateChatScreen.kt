/*
 * Builds a friend-picker screen that starts a chat with the chosen contacts. CreateChatScreen
 * connects two view models: InitialInvitationViewModel supplies the contacts and the loading
 * state, and the aliased cases view model takes the create-chat request and reports outcomes as
 * coded events on casesFlow. The collector reacts to code 1000 by opening a chat for the returned
 * jid, and to code 1001 by launching group creation, whose result is turned back into a jid.
 * CreateChatScreenContent holds no state of its own and switches between the invite list and a
 * placeholder.
 */
package jp.co.prirevia.join.presentation.chat.create

import android.app.Activity.RESULT_OK
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import group.cases.state.GroupCasesViewModel as CreateChatViewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteScreen
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity
import jp.co.prirevia.join.presentation.group.creation.invitation.InitialInvitationViewModel
import jp.co.prirevia.join.presentation.group.creation.invitation.InvitationScreenState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import user.User

@Composable
fun CreateChatScreen(
    initialInvitationViewModel: InitialInvitationViewModel = viewModel(),
    createChatViewModel: CreateChatViewModel = viewModel(),
    close: () -> Unit = {},
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    val screenState = initialInvitationViewModel.screenState
    val contacts = initialInvitationViewModel.contacts


    // On RESULT_OK with a "group_id" extra, the launcher fetches the group and opens its chat only
    // if the group has a jid. close() runs for every result, including a cancelled one, so the
    // screen closes even when no chat opens.
    val groupCreationLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.getStringExtra("group_id")?.let {
                    createChatViewModel.getGroup(it) { group ->
                        group.jid?.let { jid ->
                            ChatActivity.LAUNCHER.start(context, jid)
                        }
                    }
                }
            }
            close()
        }

    // The constant key starts the collector once when the screen enters composition, and
    // recomposition does not restart it. collectLatest cancels the handling of an older list when
    // a newer one arrives.
    LaunchedEffect(true) {
        createChatViewModel.casesFlow.collectLatest { events ->
            events.forEach {
                when (it.code) {
                    1000 -> {
                        // The chat opens and the screen closes only when the event carries
                        // content, which is read as the jid string.
                        it.content?.let { jid ->
                            ChatActivity.LAUNCHER.start(context, jid as String).apply {
                                close()
                            }
                        }
                    }

                    1001 -> {
                        // For code 1001 the event content is passed to group creation as a list of
                        // strings, and the outcome comes back through groupCreationLauncher above.
                        groupCreationLauncher.launch(
                            GroupCreationActivity.createIntent(
                                context,
                                it.content as List<String>
                            )
                        )
                    }
                }
                // Each event is removed by its code after the when block, whether or not the code
                // matched. Any other queued events with the same code are dropped with it, so the
                // same code is not handled twice.
                createChatViewModel.cases.update { list ->
                    list.filterNot { event -> event.code == it.code }
                }
            }

        }
    }

    CreateChatScreenContent(
        scaffoldState = scaffoldState,
        screenState = screenState,
        inviteItems = contacts.value,
        onItemClick = {
            initialInvitationViewModel.toggleContact(it)
        },
        onInviteClick = {
            createChatViewModel.createChat(contacts.value)
        },
        onSelectAllClick = { initialInvitationViewModel.toggleSelectAll() },
        close = close
    )

}

@Composable
fun CreateChatScreenContent(
    scaffoldState: ScaffoldState,
    screenState: State<InvitationScreenState>,
    inviteItems: List<InviteItem> = emptyList(),
    onItemClick: (User) -> Unit = {},
    onInviteClick: () -> Unit = {},
    onSelectAllClick: () -> Unit = {},
    close: () -> Unit = {},
) {
    // Without a key, remember keeps the screenState passed on first composition. The derived value
    // changes only when the state enters or leaves READY.
    val isReady by remember { derivedStateOf { screenState.value == InvitationScreenState.READY } }

    // LOADING maps to the loading title and EMPTY to the no-contact title. Any other state that is
    // not READY shows no title.
    val placeHolderTitle = remember {
        derivedStateOf {
            when (screenState.value) {
                InvitationScreenState.LOADING -> R.string.join_contacts_loading_title
                InvitationScreenState.EMPTY -> R.string.join_placeholder_no_contact_title
                else -> null
            }
        }
    }
    // Only LOADING has a body text, so an EMPTY placeholder shows its title alone.
    val placeHolderDescription = remember {
        derivedStateOf {
            if (screenState.value == InvitationScreenState.LOADING)
                R.string.join_placeholder_loading_contacts_body
            else null
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = stringResource(R.string.select_friends),
                navigationIcon = {
                    IconButton(onClick = { close() }, content = ComposableSingletons.lambda1)
                }
            )
        }
    ) {
        // The Scaffold's inner padding keeps the content below the app bar. Each change of isReady
        // cross-fades between the list and the placeholder.
        Crossfade(
            targetState = isReady,
            modifier = Modifier.padding(it)
        ) {
            if (it) {
                InviteScreen(
                    modifier = Modifier.fillMaxSize(),
                    inviteItems = inviteItems,
                    showUserPosition = true,
                    header = stringResource(R.string.create_group_message),
                    onItemClicked = onItemClick,
                    onInviteClicked = onInviteClick,
                    onSelectAllClicked = onSelectAllClick
                )
            } else {
                PlaceHolderScreen(
                    R.drawable.ic_contacts_loading,
                    titleRes = placeHolderTitle.value,
                    descriptionRes = placeHolderDescription.value,
                )
            }
        }
    }

}
