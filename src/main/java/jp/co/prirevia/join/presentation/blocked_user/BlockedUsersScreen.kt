/*
 * Shows the list of blocked users. BlockedUsersScreen collects the view model's screen state,
 * turns search text into writes to its searchQuery and turns user taps into a UserActivity launch,
 * then hands these to BlockedUsersScreenContent. That content draws an app bar whose title carries
 * the blocked-user count. Below the bar it shows either the keyed user list from
 * BlockedUsersContent or the placeholder screen, depending on whether the state is Ready.
 */
package jp.co.prirevia.join.presentation.blocked_user

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItemScreen
import jp.co.prirevia.join.presentation.common.compose.UserItem
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import user.User

@Composable
fun BlockedUsersScreen(
    model: BlockedUsersViewModel = viewModel(),
    onBackPressed: () -> Unit = {}
) {
    val context = LocalContext.current
    // Collecting as state makes this composable recompose each time the view model emits a new
    // screen state.
    val screenState by model.screenState.collectAsState()
    // No filtering happens here; search text goes straight into the view model, and the list shown
    // comes only from screenState.
    val onQueryChange = { newQuery: String -> model.searchQuery.value= newQuery}
    // Each tap opens UserActivity for the tapped user's id, started from the composition's
    // Context.
    val onBlockedUserClick = { userId: String -> context.startActivity(UserActivity.createIntent(context, userId)) }
    // derivedStateOf reads the delegated screenState, so isReady is recomputed when the state
    // changes but only triggers recomposition of its readers when the Ready or not-Ready answer
    // flips.
    val isReady by remember {
        derivedStateOf { screenState is BlockedUsersScreenState.Ready }
    }
    BlockedUsersScreenContent(
        screenState = screenState,
        isReady = isReady,
        onQueryChange = onQueryChange,
        onBlockedUserClick = onBlockedUserClick,
        onBackPressed = onBackPressed
    )
}

@Composable
fun BlockedUsersContent(
    blockedUsers: List<User>,
    onBlockedUserClick: (userId: String) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Rows are keyed by User::id, so ids must be unique in the list; duplicate keys make
        // LazyColumn fail.
        items(
            items = blockedUsers,
            key = blockedUsers.run { User::id }
        ) { blockedUser ->
            UserItem(
                contact = blockedUser,
                onUserClick = onBlockedUserClick
            )
        }
    }
}

@Composable
fun BlockedUsersScreenContent(
    screenState: BlockedUsersScreenState,
    isReady: Boolean = false,
    onQueryChange: (String) -> Unit = {},
    onBlockedUserClick: (userId: String) -> Unit = {},
    onBackPressed: () -> Unit = {}
) {
    Scaffold(
        topBar = {
            val topBarTitle = stringResource(
                R.string.join_user_block_list_count,
                (screenState as? BlockedUsersScreenState.Ready)?.blockedUserList?.size ?: 0
            )
            JoinAppBar(
                title = topBarTitle,
                theme = JoinAppBarTheme.White,
                navigationIcon = {
                    IconButton(
                        onClick = onBackPressed
                    ) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back Button"
                        )
                    }
                },
                onQueryChanged = onQueryChange
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // isReady must agree with screenState: true needs a Ready state and false needs a
            // PlaceHolder state, or the casts below throw ClassCastException.
            if (isReady) {
                BlockedUsersContent(
                    blockedUsers = (screenState as BlockedUsersScreenState.Ready).blockedUserList,
                    onBlockedUserClick = onBlockedUserClick
                )
            } else {
                val placeHolderScreenState = screenState as BlockedUsersScreenState.PlaceHolder
                val placeHolderItems = placeHolderScreenState.placeHolderItem
                PlaceHolderItemScreen(placeHolderItem = placeHolderItems)
            }
        }
    }
}
