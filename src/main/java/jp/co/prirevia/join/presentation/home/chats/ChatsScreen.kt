/*
 * Builds the chat list screen. ChatsScreen collects the chat list state and the terms-of-use
 * state, refreshes all chats each time the lifecycle reaches RESUMED, and passes one-off view
 * model events to handleChatListState. It also keeps the notification handler's lifecycle observer
 * attached for as long as the screen is composed. ChatsContent shows either the list or a
 * placeholder, depending on whether the state is Ready. ChatsList draws the pinned and unpinned
 * sections and runs a long-press option menu, then a delete confirmation; both are driven by one
 * remembered selected chat. Header draws a one-line bold title.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.CommonActionBanner
import jp.co.prirevia.join.presentation.common.compose.JoinAlertDialog
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialog
import jp.co.prirevia.join.presentation.legal.TermsOfUseState
import jp.co.prirevia.join.presentation.legal.TermsOfUseViewModel
import app.inject.notification.ChatMenuActions
import chat.domain.Chat
import kotlinx.coroutines.flow.collectLatest
import app.theme.AppColors
import app.theme.AppFonts

@Composable
fun ChatsScreen(
    viewModel: ChatsViewModel = viewModel(),
    touViewModel: TermsOfUseViewModel = viewModel(),
    onChatClick: (Chat) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The scope and scaffold state are handed to handleChatListState, so events are handled
    // against this screen's own scaffold.
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    // Kept as a State object rather than a delegated value so ChatsContent can read it inside
    // derivedStateOf blocks, recomposing only where the derived results change.
    val screenState = viewModel.uiState.collectAsState()
    val touUiState by touViewModel.state.collectAsState()

    // The constant key starts this effect once per entry into composition. repeatOnLifecycle
    // restarts the block on every move to RESUMED and cancels it when the lifecycle drops below,
    // so chats are reloaded each time the screen resumes.
    LaunchedEffect(true) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            refreshAllChats(viewModel)
        }
    }

    // collectLatest cancels the handling of a previous event if a new one arrives before it
    // finishes.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collectLatest { event ->
            handleChatListState(
                scope = scope,
                scaffoldState = scaffoldState,
                context = context,
                state = event
            )
        }
    }

    // Keyed on the owner, so a new owner gets the observer and the old one has it removed. Without
    // onDispose the observer would stay registered after the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(viewModel.messageNotificationHandler.lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(viewModel.messageNotificationHandler.lifecycleObserver)
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        content = { paddingValues ->
            val showTOUUpdatedBanner = when (val tou = touUiState) {
                is TermsOfUseState.SuccessState -> tou.showTermsOfUseBanner

                else -> false
            }
            ChatsContent(
                onViewTermsOfUse = OpenTermsOfUse(context),
                screenState = screenState,
                onChatClick = onChatClick,
                onPinClick = PinChatAction(viewModel),
                onNotificationClick = ToggleNotificationAction(viewModel),
                onDeleteChatClick = DeleteChatAction(viewModel),
                modifier = Modifier.padding(paddingValues),
                showTermsOfUseBanner = showTOUUpdatedBanner
            )
        }
    )
}

@Composable
fun ChatsContent(
    onViewTermsOfUse: () -> Unit,
    screenState: State<ChatListUiState>,
    onChatClick: (Chat) -> Unit,
    onPinClick: (Chat) -> Unit,
    onNotificationClick: (Chat) -> Unit,
    onDeleteChatClick: (Chat) -> Unit,
    modifier: Modifier = Modifier,
    showTermsOfUseBanner: Boolean = false,
) {
    // derivedStateOf makes this recompose only when readiness flips, not on each new Ready list.
    val isReady by remember {
        derivedStateOf {
            screenState.value is ChatListUiState.Ready
        }
    }

    // Each placeholder value comes from a lambda built from the current state. The derived wrapper
    // recomposes only when the resource id it returns changes.
    val placeHolderIcon: Int by remember {
        derivedStateOf {
            ChatsContentPlaceHolderIconLambda(screenState)()
        }
    }

    val placeHolderTitle: Int by remember {
        derivedStateOf {
            ChatsContentPlaceHolderTitleLambda(screenState)()
        }
    }

    // The description can be null and is passed through to PlaceHolderScreen as is.
    val placeHolderDescription: Int? by remember {
        derivedStateOf {
            ChatsContentPlaceHolderDescriptionLambda(screenState)()
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (isReady) {
            // isReady was true, so the current value is Ready and this cast succeeds.
            val state = screenState.value as ChatListUiState.Ready
            ChatsList(
                onViewTermsOfUse = onViewTermsOfUse,
                pinnedChats = state.pinnedChats,
                unpinnedChats = state.unpinnedChats,
                onChatClick = onChatClick,
                onPinClick = onPinClick,
                onNotificationClick = onNotificationClick,
                onDeleteChatClick = onDeleteChatClick,
                isTermsOfUseAcceptPending = showTermsOfUseBanner,
            )
        } else {
            // When the list is not ready, the terms banner, if needed, sits above the placeholder
            // instead of inside a list.
            Column(
                verticalArrangement = Arrangement.Center,
            ) {
                if (showTermsOfUseBanner) CommonActionBanner(
                    title = stringResource(R.string.join_tou_update_title),
                    message = stringResource(R.string.join_tou_update_body),
                    actionText = stringResource(R.string.join_action_view),
                    onActionClick = onViewTermsOfUse
                )
                PlaceHolderScreen(
                    placeHolderIcon,
                    placeHolderTitle,
                    placeHolderDescription
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatsList(
    onViewTermsOfUse: () -> Unit,
    pinnedChats: List<Chat>,
    unpinnedChats: List<Chat>,
    onChatClick: (Chat) -> Unit,
    onPinClick: (Chat) -> Unit,
    onNotificationClick: (Chat) -> Unit,
    onDeleteChatClick: (Chat) -> Unit,
    isTermsOfUseAcceptPending: Boolean = false,
) {
    // These dialog flags and the selection are local to the list. selectedChat is shared by the
    // option menu and the delete dialog, so only one chat is acted on at a time.
    var showChatOptionMenu by remember { mutableStateOf(false) }
    var showChatDeleteConfirmDialog by remember { mutableStateOf(false) }
    var selectedChat by remember { mutableStateOf<Chat?>(null) }

    // Dismissing also clears the selection, so a stale chat cannot reach a later dialog.
    val dismissChatOptionMenu = {
        showChatOptionMenu = false
        selectedChat = null
    }

    val dismissChatDeleteConfirmDialog = {
        showChatDeleteConfirmDialog = false
        selectedChat = null
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 80.dp),
    ) {
        // The banner is the first lazy item, so it scrolls away with the chats instead of staying
        // fixed.
        if (isTermsOfUseAcceptPending) {
            item {
                ChatsListTermsBannerLambda(
                    onViewTermsOfUse = onViewTermsOfUse
                )(this)
            }
        }

        if (pinnedChats.isNotEmpty()) {
            // The header keys are fixed strings and chat rows are keyed by chat.id. Lazy keys must
            // be unique across the whole column, so a chat present in both lists would break
            // composition.
            stickyHeader(
                key = "pinnedChats",
                contentType = ContentType.HEADER
            ) {
                ChatsListPinnedHeaderLambda(pinnedChats)(this)
            }

            items(
                items = pinnedChats,
                key = { chat -> chat.id },
                contentType = { ContentType.CHAT }
            ) { chat ->
                ChatItem(
                    chat = chat,
                    onChatClick = onChatClick,
                    onChatLongClick = {
                        showChatOptionMenu = true
                        selectedChat = chat
                    },
                )
            }
        }

        if (unpinnedChats.isNotEmpty()) {
            stickyHeader(
                key = "unpinnedChats",
                contentType = ContentType.HEADER
            ) {
                ChatsListRecentsHeaderLambda(unpinnedChats)(this)
            }

            items(
                items = unpinnedChats,
                key = { chat -> chat.id },
                contentType = { ContentType.CHAT }
            ) { chat ->
                ChatItem(
                    chat = chat,
                    onChatClick = onChatClick,
                    onChatLongClick = {
                        showChatOptionMenu = true
                        selectedChat = chat
                    },
                )
            }
        }
    }

    // Both conditions must hold. After a dismissal clears the selection, the menu stays hidden
    // even if the flag is still set.
    if (showChatOptionMenu && selectedChat != null) {
        selectedChat?.let { chat ->
            TextOptionDialog(
                headerString = chat.getSubtitle(),
                options = buildList {
                    // Options are built in a fixed order: the pin toggle, then the notification
                    // toggle for non-personal chats only, then delete, then cancel. For example, a
                    // pinned, muted group chat gets unpin, notification on, delete and cancel,
                    // while an unpinned personal chat gets pin, delete and cancel.
                    add(if (chat.isPinned) ChatMenuActions.unpinChatAction else ChatMenuActions.pinChatAction)
                    if (!chat.isPersonalChat) add(if (chat.isMuted) ChatMenuActions.notificationOnAction else ChatMenuActions.notificationOffAction)
                    add(ChatMenuActions.deleteChatAction)
                    add(ChatMenuActions.cancelAction)
                },
                onItemClick = { itemId ->
                    dismissChatOptionMenu.invoke()
                    when (itemId) {
                        "TOGGLE_PINNED_STATUS" -> onPinClick(chat)
                        "TOGGLE_NOTIFICATION" -> onNotificationClick(chat)
                        "DELETE_CHAT" -> {
                            // dismissChatOptionMenu has just set selectedChat to null, so the chat
                            // is stored again here. Otherwise the delete dialog below would find
                            // no selection and never show.
                            showChatDeleteConfirmDialog = true
                            selectedChat = chat
                        }

                        // The menu has already been dismissed above.
                        "CANCEL" -> {}
                    }
                },
                onDismiss = { dismissChatOptionMenu.invoke() },
            )
        }
    }

    // The flag alone is not enough; the dialog also needs a selected chat to name in its message.
    if (showChatDeleteConfirmDialog) {
        selectedChat?.let { chat ->
            JoinAlertDialog(
                title = stringResource(R.string.join_action_delete_chat),
                message = stringResource(R.string.join_chat_delete_body, chat.getSubtitle()),
                positiveButtonLabel = stringResource(R.string.delete),
                onPositiveButtonClick = { onDeleteChatClick(chat) },
                onInteractionCompleted = { dismissChatDeleteConfirmDialog.invoke() },
                negativeButtonLabel = stringResource(R.string.cancel),
                onDismiss = { dismissChatDeleteConfirmDialog.invoke() },
            )
        }
    }
}

@Composable
fun Header(title: String, modifier: Modifier = Modifier) {
    // The title keeps to one line and is cut with an ellipsis. It is drawn on an opaque surface
    // colour, so anything behind it is covered.
    Text(
        title,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        color = AppColors.primaryBlue,
        fontSize = 16.sp,
        fontFamily = AppFonts.brownFontFamily,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
