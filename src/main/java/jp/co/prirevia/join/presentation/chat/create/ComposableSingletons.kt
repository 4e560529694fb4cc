/*
 * Holds fixed composable lambdas that draw the create-chat screen in set states. One draws a back
 * arrow icon. The other three each remember a scaffold state and a screen state seeded with READY,
 * LOADING or EMPTY, and pass both to CreateChatScreenContent. Only the READY lambda supplies
 * invite items, so the other two rely on that function's default value for the list.
 */
package jp.co.prirevia.join.presentation.chat.create

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import user.User
import jp.co.prirevia.join.presentation.common.compose.InviteItem
import jp.co.prirevia.join.presentation.common.compose.InviteItemStatus
import jp.co.prirevia.join.presentation.group.creation.invitation.InvitationScreenState

/**
 * Each property holds one lambda instance for the object's whole lifetime, so every caller gets
 * that same instance instead of a new one.
 */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }

    /**
     * Five sample invitees. User 4 is the only SELECTED one, and users 2 and 5 have empty
     * positions, so the list covers both position cases and a single selection.
     */
    val lambda2: @Composable () -> Unit = {
        val scaffoldState = rememberScaffoldState()
        val screenState = remember { mutableStateOf(InvitationScreenState.READY) }
        val inviteItems = listOf(
            InviteItem(
                User("1", "User 1", position = "Engineer")
            ),
            InviteItem(
                User("2", "User 2", position = "")
            ),
            InviteItem(
                User("3", "User 3", position = "Developer")
            ),
            InviteItem(
                User("4", "User 4", position = "Doctor"),
                status = InviteItemStatus.SELECTED
            ),
            InviteItem(
                User("5", "User 5", position = "")
            )
        )
        CreateChatScreenContent(
            scaffoldState = scaffoldState,
            screenState = screenState,
            inviteItems = inviteItems
        )
    }

    val lambda3: @Composable () -> Unit = {
        val scaffoldState = rememberScaffoldState()
        val screenState = remember { mutableStateOf(InvitationScreenState.LOADING) }
        CreateChatScreenContent(
            scaffoldState = scaffoldState,
            screenState = screenState,
        )
    }

    val lambda4: @Composable () -> Unit = {
        val scaffoldState = rememberScaffoldState()
        val screenState = remember { mutableStateOf(InvitationScreenState.EMPTY) }
        CreateChatScreenContent(
            scaffoldState = scaffoldState,
            screenState = screenState,
        )
    }
}
