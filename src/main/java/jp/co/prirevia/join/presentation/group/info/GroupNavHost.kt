/*
 * Builds the group info flow as a Compose Scaffold whose content is a NavHost routing among group
 * details, members, invite, case settings, default protocol selection and the group case list. One
 * NavHostState wraps the scaffold state, nav controller and coroutine scope, and is handed to most
 * screens so they share the snackbar host and navigation. Each non-start route gets its ViewModel
 * from an injected factory, while the close callback is the exit path when a screen is kicked,
 * closed or cannot pop back. Status bar icon colour follows the current route and theme.
 */
package jp.co.prirevia.join.presentation.group.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.settings.CaseSettingsViewModelFactory
import group.quadara.di.GroupQuadaRaViewModelFactory
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.group.defaultprotocol.DefaultProtocolViewModelFactory
import jp.co.prirevia.join.presentation.common.compose.NavHostState
import jp.co.prirevia.join.presentation.group.info.casesettings.CaseSettingsScreen
import jp.co.prirevia.join.presentation.group.info.casesettings.CaseSettingsViewModel
import jp.co.prirevia.join.presentation.group.info.quadara.GroupQuadaRaScreen
import jp.co.prirevia.join.presentation.group.info.quadara.GroupQuadaRaViewModel
import jp.co.prirevia.join.presentation.group.info.defaultprotocol.DefaultProtocolSelectionScreen
import jp.co.prirevia.join.presentation.group.info.defaultprotocol.DefaultProtocolViewModel
import jp.co.prirevia.join.presentation.group.info.details.GroupDetailsScreen
import jp.co.prirevia.join.presentation.group.info.invitation.GroupInviteScreen
import jp.co.prirevia.join.presentation.group.info.invitation.GroupInviteViewModel
import jp.co.prirevia.join.presentation.group.info.invitation.GroupInviteViewModelFactory
import jp.co.prirevia.join.presentation.group.info.members.GroupMemberScreen
import jp.co.prirevia.join.presentation.group.info.members.GroupMemberViewModel
import jp.co.prirevia.join.presentation.group.info.members.GroupMemberViewModelFactory

/**
 * Hosts the group info screens in a NavHost inside a Scaffold.
 * The scaffold state is shared with the screens through [NavHostState].
 */
@Composable
fun GroupNavHost(
    groupMemberViewModelFactory: GroupMemberViewModelFactory,
    groupInviteViewModelFactory: GroupInviteViewModelFactory,
    caseSettingsViewModelFactory: CaseSettingsViewModelFactory,
    defaultProtocolViewModelFactory: DefaultProtocolViewModelFactory,
    groupQuadaRaViewModelFactory: GroupQuadaRaViewModelFactory,
    startDestination: GroupNavScreenEnum = GroupNavScreenEnum.INFO,
    close: () -> Unit = {},
) {
    // The controller is remembered so the LaunchedEffect below reuses one instance across
    // recompositions.
    val systemUiController = rememberSystemUiController()
    // The host's owner is captured here, before the NavHost is entered, because inside each
    // composable route the local owner is replaced by that route's back stack entry; checkNotNull
    // throws IllegalStateException with the given message when no owner is in scope.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()
    // Keyed on all three inputs, so the same NavHostState survives recomposition and is rebuilt
    // only if one of them becomes a new instance.
    val navHostState = remember(scaffoldState, coroutineScope, navController) {
        NavHostState(scaffoldState, navController, coroutineScope)
    }

    // Observed as state, so each navigation updates this value and invalidates the derived state
    // that reads it.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val isLightTheme = MaterialTheme.colors.isLight
    // Keyed on isLightTheme, so a theme change rebuilds the derived state; route changes are
    // picked up because the lambda reads navBackStackEntry. Light theme on the member route gives
    // true, light theme on info gives false, and dark theme gives false on every route.
    val useDarkStatusBarIcons = remember(isLightTheme) {
        derivedStateOf {
            // dark status bar icons except on the info page
            val route = navBackStackEntry?.destination?.route
            // Before the back stack has an entry the route is null, which counts as not info, so
            // in light theme the icons start dark until the info entry appears.
            val isNotInfo = route != GroupNavScreenEnum.INFO.destination
            isNotInfo && isLightTheme
        }
    }
    // Keyed on the boolean, the effect runs once on first composition and again only when the
    // value flips, not on every route change.
    LaunchedEffect(useDarkStatusBarIcons.value) {
        systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = useDarkStatusBarIcons.value)
    }
    Scaffold(
        scaffoldState = navHostState.scaffoldState,
        snackbarHost = { snackbarHostState -> SnackbarHost(hostState = snackbarHostState) },
        content = { innerPadding ->
            Box(Modifier.padding(innerPadding)) {
                // The start route comes from the parameter, so callers can open the flow directly
                // on any GroupNavScreenEnum destination; popping from that first screen then finds
                // nothing beneath it.
                NavHost(navController = navController, startDestination = startDestination.destination) {
                    // group details screen (start screen)
                    composable(route = GroupNavScreenEnum.INFO.destination) {
                        // Restoring the host's owner means any viewModel() call inside
                        // GroupDetailsScreen resolves against the owner that encloses GroupNavHost
                        // rather than against this back stack entry.
                        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                            GroupDetailsScreen(
                                navHostState = navHostState,
                                openMemberListClicked = { navHostState.navController.navigate(GroupNavScreenEnum.MEMBER.destination) },
                                caseSettingsClicked = { navHostState.navController.navigate(GroupNavScreenEnum.CASE_SETTINGS.destination) },
                                groupCasesClicked = { navHostState.navController.navigate(GroupNavScreenEnum.CASE_LIST.destination) },
                                onCloseClicked = close,
                            )
                        }
                    }

                    // group member screen
                    composable(route = GroupNavScreenEnum.MEMBER.destination) {
                        // Inside a composable route viewModel() is scoped to that back stack
                        // entry, so the ViewModel lives while the entry stays on the stack and is
                        // cleared once the entry is popped.
                        val groupMemberViewModel: GroupMemberViewModel = viewModel(factory = groupMemberViewModelFactory)
                        GroupMemberScreen(
                            navHostState = navHostState,
                            openInviteScreen = { navHostState.navController.navigate(GroupNavScreenEnum.INVITE.destination) },
                            onBackPressed = { navHostState.navController.popBackStack() },
                            onKicked = close,
                            viewModel = groupMemberViewModel,
                        )
                    }
                    // group add members screen
                    composable(route = GroupNavScreenEnum.INVITE.destination) {
                        // Back from this screen pops, and if popBackStack returns false because
                        // nothing was popped, close() ends the whole flow instead.
                        val groupInviteViewModel: GroupInviteViewModel = viewModel(factory = groupInviteViewModelFactory)
                        GroupInviteScreen(
                            navHostState = navHostState,
                            onBackPressed = { if (!navHostState.navController.popBackStack()) close() },
                            onKicked = close,
                            viewModel = groupInviteViewModel,
                        )
                    }

                    // case settings screen
                    composable(route = GroupNavScreenEnum.CASE_SETTINGS.destination) {
                        // Choosing a default protocol navigates to the protocol route with the id
                        // appended, so an id of 42 produces "<DEFAULT_PROTOCOL destination>/42".
                        val caseSettingsViewModel: CaseSettingsViewModel = viewModel(factory = caseSettingsViewModelFactory)
                        CaseSettingsScreen(
                            navHostState = navHostState,
                            onBackPressed = { if (!navHostState.navController.popBackStack()) close() },
                            onKicked = close,
                            onDefaultProtocolClick = { defaultProtocolId ->
                                navHostState.navController.navigate(GroupNavScreenEnum.DEFAULT_PROTOCOL.destination + "/" + defaultProtocolId)
                            },
                            viewModel = caseSettingsViewModel,
                        )
                    }

                    // default protocol selection
                    composable(route = GroupNavScreenEnum.DEFAULT_PROTOCOL.destination + "/{default_protocol_id}") {
                        // The route pattern's {default_protocol_id} placeholder captures the
                        // appended segment, so for "…/42" the entry's arguments hold
                        // default_protocol_id = "42" for this ViewModel to read through its back
                        // stack entry.
                        val defaultProtocolViewModel: DefaultProtocolViewModel = viewModel(factory = defaultProtocolViewModelFactory)
                        DefaultProtocolSelectionScreen(
                            navHostState = navHostState,
                            onBackPressed = { if (!navHostState.navController.popBackStack()) close() },
                            onKicked = close,
                            viewModel = defaultProtocolViewModel,
                        )
                    }

                    // clinical case list of group
                    composable(route = GroupNavScreenEnum.CASE_LIST.destination) {
                        // Unlike the other routes, this screen is not given navHostState, so the
                        // shared scaffold and navigation reach it only through the back and close
                        // callbacks.
                        val groupQuadaRaViewModel: GroupQuadaRaViewModel = viewModel(factory = groupQuadaRaViewModelFactory)
                        GroupQuadaRaScreen(
                            viewModel = groupQuadaRaViewModel,
                            onBackPressed = { if (!navHostState.navController.popBackStack()) close() },
                            close = close,
                        )
                    }
                }
            }
        },
    )
}
