/*
 * Shows a people directory whose layout follows the view model's screen state, choosing between
 * full-screen placeholders and a content layout with a directory picker and a paged user list.
 * Picker choices, paging requests and user clicks go back to the view model, and a user click
 * opens UserActivity with that user's id. The connectivity state drives an effect that fetches
 * directories when online and shows the no-connection placeholder when offline with nothing
 * loaded. While the screen is composed, the view model's searchEnabled stays true, and it is set
 * back to false when the screen leaves composition.
 */
package jp.co.prirevia.join.presentation.people.directory

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppColors
import directory.Directory
import user.User
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.LoadingItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.common.compose.UserItem
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.presentation.user_contact.UserActivity

@Composable
fun DirectoryScreen(
    viewModel: DirectoryViewModel = viewModel(),
    connection: State<ConnectionState> = connectivityState(),
) {
    // Read during composition so the click lambda can start an activity later, outside
    // composition.
    val context = LocalContext.current
    // When user click on an item, open a UserActivity
    val onUserClick: (User) -> Unit = {
        context.startActivity(UserActivity.createIntent(context, it.id))
    }
    // Each distinct state fades between layouts, and the three content states share one target so
    // their layout is kept while switching between them.
    Crossfade(
        targetState = viewModel.screenState.value.let {
            if (it.isContentState()) DirectoryScreenState.READY else it
        }
    ) { screenState ->
        when (screenState) {
            // Do not display content if a critical error occurred
            DirectoryScreenState.NO_CONNECTION -> PlaceHolderScreen(
                imageRes = R.drawable.ic_no_connection,
                titleRes = R.string.no_connectivity
            )
            // This state is set by the connection effect below when the connection returns while
            // NO_CONNECTION is shown.
            DirectoryScreenState.LOADING_DIRECTORIES -> PlaceHolderScreen(
                imageRes = R.drawable.ic_directory,
                titleRes = R.string.join_directory_loading_placeholder
            )
            DirectoryScreenState.NO_DIRECTORY -> PlaceHolderScreen(
                imageRes = R.drawable.ic_directory,
                titleRes = R.string.join_placeholder_no_directory_title
            )
            // Show the content, with/without placeholder on top
            DirectoryScreenState.LOADING_USERS,
            DirectoryScreenState.READY,
            DirectoryScreenState.SEARCH_NO_USER -> DirectoryScreenContent(
                screenState = viewModel.screenState.value.takeIf { it.isContentState() } ?: screenState,
                directories = viewModel.directories.value,
                selectedDirectory = viewModel.selectedDirectory.value,
                users = viewModel.users.value,
                hasMoreUsers = viewModel.canLoadMore.value,
                isSearching = viewModel.isLoading.value,
                onDirectorySelected = { directory ->
                    // When the user select a directory and it is different from the displayed one,
                    // fetch users and reset fetching parameters
                    viewModel.updateSelectedDirectory(directory)
                },
                onLoadingItemVisible = {
                    // Fetch the next page of users
                    viewModel.fetchNextUsers()
                },
                onUserClick = onUserClick
            )
        }
    }

    // When connection state changes, fetch the content if necessary
    LaunchedEffect(connection.value) {
        // LaunchedEffect restarts on first composition and on each change of connection.value, so
        // every switch to AVAILABLE triggers a directory fetch.
        if (connection.value == ConnectionState.AVAILABLE) {
            // Only NO_CONNECTION is replaced, so the directory loading placeholder appears during
            // the fetch; any other state is left as it is here.
            if (viewModel.screenState.value == DirectoryScreenState.NO_CONNECTION) viewModel.screenState.value =
                DirectoryScreenState.LOADING_DIRECTORIES
            viewModel.fetchDirectories()
        } else {
            // When offline with directories already loaded, the state is not touched, so the
            // content already shown stays visible.
            if (viewModel.directories.value.isEmpty()) {
                // Display the no-connection placeholder if no data is valid to be displayed
                viewModel.screenState.value = DirectoryScreenState.NO_CONNECTION
            }
        }
    }

    // The Unit key runs this once on entering composition, and onDispose runs when the screen
    // leaves it.
    DisposableEffect(Unit) {
        viewModel.searchEnabled = true
        onDispose {
            viewModel.searchEnabled = false
        }
    }
}

/**
 * Only the three content states are expected for screenState; any other value draws no
 * placeholder, just the picker, list and progress bar.
 */
@Composable
fun DirectoryScreenContent(
    screenState: DirectoryScreenState,
    directories: List<Directory>,
    selectedDirectory: Directory?,
    users: List<User>,
    hasMoreUsers: Boolean,
    isSearching: Boolean,
    onDirectorySelected: (Directory) -> Unit,
    onLoadingItemVisible: () -> Unit,
    onUserClick: (User) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered here, so the scroll position survives recomposition but resets whenever Crossfade
    // swaps this content out for a placeholder and back.
    val userListState = rememberLazyListState()
    // Starts closed; it is toggled by the picker and closed by dismissal or by picking a
    // directory.
    val isExpanded = remember { mutableStateOf(false) }

    // Children are stacked in order: the placeholder at the bottom, the picker and list above it,
    // and the progress bar on top.
    Box(Modifier.fillMaxSize()) {
        // Show a placeholder while loading users or when nothing was found
        if (screenState == DirectoryScreenState.LOADING_USERS) {
            // The placeholder is visible because the list is only added when users is non-empty,
            // leaving just the picker above it.
            PlaceHolderScreen(
                imageRes = R.drawable.ic_directory,
                titleRes = R.string.join_users_loading_placeholder,
            )
        } else if (screenState == DirectoryScreenState.SEARCH_NO_USER) {
            PlaceHolderScreen(
                imageRes = R.drawable.ic_empty_search,
                titleRes = R.string.join_placeholder_no_results
            )
        }

        // The caller's modifier is applied to this column only, not to the surrounding Box.
        Column(modifier.fillMaxSize()) {
            // Directory picker
            DirectorySpinner(
                selectedDirectory = selectedDirectory,
                directories = directories,
                expanded = isExpanded.value,
                onExpandChange = { isExpanded.setExpanded(!isExpanded.value) },
                onDismissRequest = { isExpanded.setExpanded(false) },
                onItemClick = { directory ->
                    onDirectorySelected(directory)
                    isExpanded.setExpanded(false)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            )

            // User list
            if (users.isNotEmpty()) {
                // Weight with fill=true makes the list take all the height left below the picker.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true),
                    state = userListState,
                    contentPadding = PaddingValues(16.dp)
                ) {
                    // Items are keyed by user id, and LazyColumn requires keys to be unique, so a
                    // users list with duplicate ids fails at runtime.
                    items(users.size, key = { i -> users[i].id }) { userIndex ->
                        users[userIndex].let { user ->
                            UserItem(contact = user, onUserClick = { onUserClick(user) })
                        }
                    }
                    // The loading row is appended only while hasMoreUsers is true, and reaching it
                    // is what drives paging.
                    if (hasMoreUsers) {
                        item(key = "Loading_bar") { // TODO needs to have a different key from all users
                            LoadingItem(Modifier.padding(vertical = 16.dp))
                            // SideEffect runs after every composition of this item, so
                            // fetchNextUsers is called when the row first appears and again each
                            // time it recomposes, including while a page is still loading.
                            SideEffect {
                                // Request more users each time the loading item is composed
                                onLoadingItemVisible()
                            }
                        }
                    }
                }
            }
        }

        // isSearching is bound to viewModel.isLoading, and the bar is drawn last so it overlays
        // the top edge of the picker.
        if (isSearching) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.dividerGray
            )
        }
    }
}

/**
 * Assigns the state value, so the picker's lambdas read as intent.
 */
private fun MutableState<Boolean>.setExpanded(expanded: Boolean) {
    value = expanded
}

/**
 * These three states share DirectoryScreenContent; the function is used both to collapse them into
 * one Crossfade target and to pass the real state through to the content.
 */
private fun DirectoryScreenState.isContentState(): Boolean =
    this == DirectoryScreenState.LOADING_USERS ||
        this == DirectoryScreenState.READY ||
        this == DirectoryScreenState.SEARCH_NO_USER
