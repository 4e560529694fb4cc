/*
 * Hosts the group creation flow: a scaffold whose app bar title and navigation host follow the
 * view model's current screen, plus a snackbar host fed by one-time events. A launched effect
 * collects the view model's event lists and maps each event code to a snackbar, a close, or a
 * prompt to open system settings. After handling an event, it removes that code from the view
 * model's shared event state.
 */
package jp.co.prirevia.join.presentation.group.creation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.group.Group
import app.media2.MediaSelectionViewModelFactory
import app.messages.OneTimeUiEvent
import app.ui.invitation.GroupInvitationViewModelFactory
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import kotlinx.coroutines.flow.collectLatest

@Composable
fun GroupCreationScreen(
    close: () -> Unit = {},
    initialInvitationViewModelFactory: GroupInvitationViewModelFactory,
    mediaSelectionViewModelFactory: MediaSelectionViewModelFactory,
    viewModel: GroupCreationViewModel = viewModel(),
) {

    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    // The nav controller is remembered here and handed to GroupCreationNavHost, while screen.value
    // tells that host which destination is current.
    val navController = rememberNavController()

    val screen = viewModel.screen

    // Opens this app's system details page, where the user can grant permissions. Only the
    // permission-denied snackbar action calls it.
    val openSettings: () -> Unit = {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        ).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    // The constant key starts this collection once when the screen enters composition, and
    // recompositions do not restart it.
    LaunchedEffect(true) {
        // With collectLatest, a new list cancels handling of the old one, even mid-snackbar.
        // Events not yet removed from state are handled again from the new list.
        viewModel.events.collectLatest { events ->
            events.forEach { event ->
                when (event.code) {
                    // Success
                    1000 -> {
                        // Content is cast to Group for its name. If content is null, no snackbar
                        // is shown, but the event is still removed below.
                        event.content?.let {
                            val message = context.getString(
                                R.string.join_group_creation_group_created,
                                (it as Group).name,
                            )
                            val actionLabel = context.getString(R.string.join_dismiss)
                            val result =
                                scaffoldState.snackbarHostState.showSnackbar(message, actionLabel)
                            // Pressing the dismiss action ends the wait and leads to a dismiss
                            // call on whatever snackbar is current.
                            if (result == SnackbarResult.ActionPerformed) {
                                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                            }
                        }
                    }
                    // Quit
                    1001 -> {
                        // Closing does not stop this loop, so the event is still removed from
                        // state after close() returns.
                        close()
                    }
                    // Failure
                    -2 -> {
                        val message = context.getString(R.string.no_connectivity)
                        scaffoldState.snackbarHostState.showSnackbar(message)
                    }
                    48 -> {
                        val message =
                            context.getString(R.string.join_error_group_invitation_max)
                        scaffoldState.snackbarHostState.showSnackbar(message)
                    }
                    1002 -> {
                        val message =
                            context.getString(R.string.join_error_denied_permission)
                        val actionLabel = context.getString(R.string.settings)
                        val result =
                            scaffoldState.snackbarHostState.showSnackbar(message, actionLabel)
                        if (result == SnackbarResult.ActionPerformed) {
                            // Settings open only when the user taps the action. A timeout or swipe
                            // just moves on to the next event.
                            openSettings()
                        }
                    }
                    // Unknown
                    else -> {
                        // Every code not matched above, such as an unhandled server error code,
                        // falls back to a generic message.
                        val message =
                            context.getString(R.string.err_msg_unknown_error)
                        scaffoldState.snackbarHostState.showSnackbar(message)
                    }
                }
                // Remove event from queue
                var oldEvents: List<OneTimeUiEvent>
                var newEvents: List<OneTimeUiEvent>
                // This loop keeps retrying until compareAndSet succeeds, so it cannot overwrite
                // events added concurrently. The filter drops every event sharing this code, not
                // just this one. For example, state [1000, 48, 1000] with event 1000 becomes [48].
                do {
                    oldEvents = viewModel.eventsState.value
                    newEvents = oldEvents.filter { it.code != event.code }
                } while (!viewModel.eventsState.compareAndSet(oldEvents, newEvents))
            }
        }
    }

    // The title resource comes from the current screen. The scaffold's padding goes to the nav
    // host so content stays clear of the app bar.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = stringResource(screen.value.titleId),
                navigationIcon = {
                    IconButton(
                        onClick = close,
                        content = { Icon(Icons.Default.Close, "Close") }
                    )
                }
            )
        },
        content = { paddingValues ->
            GroupCreationNavHost(
                navController = navController,
                currentScreen = screen.value,
                initialInvitationViewModelFactory = initialInvitationViewModelFactory,
                mediaSelectionViewModelFactory = mediaSelectionViewModelFactory,
                modifier = Modifier.padding(paddingValues),
            )
        }
    )
}
