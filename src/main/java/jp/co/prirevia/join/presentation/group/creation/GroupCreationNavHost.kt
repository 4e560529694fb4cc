/*
 * Shows the group-creation steps in a NavHost that follows the current screen value passed in by
 * the caller. Whenever that value changes, an effect navigates to its route and drops the previous
 * destination from the back stack. Every destination re-provides the ViewModelStoreOwner captured
 * outside the NavHost. This makes viewModel() calls use the caller's store instead of each back
 * stack entry, so step view models survive moves between steps. The supplied factories build those
 * view models on first request.
 */
package jp.co.prirevia.join.presentation.group.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.invitation.GroupInvitationViewModelFactory
import jp.co.prirevia.join.presentation.group.creation.avatar.GroupAvatarScreen
import jp.co.prirevia.join.presentation.group.creation.form.GroupCreationForm
import jp.co.prirevia.join.presentation.group.creation.invitation.InitialInvitationScreen
import jp.co.prirevia.join.presentation.group.creation.invitation.InitialInvitationViewModel
import app.media2.MediaSelectionViewModel
import app.media2.MediaSelectionViewModelFactory

@Composable
fun GroupCreationNavHost(
    navController: NavHostController,
    currentScreen: GroupCreationScreenEnum,
    initialInvitationViewModelFactory: GroupInvitationViewModelFactory,
    mediaSelectionViewModelFactory: MediaSelectionViewModelFactory,
    modifier: Modifier = Modifier
) {
    // 遷移先がかわったら自動で遷移
    LaunchedEffect(currentScreen) {
        // The route is null when there is no current destination, and in that case nothing is
        // popped. Example: going from FORM to INVITE pops "form" inclusively, so back does not
        // return to the form.
        val from = navController.currentDestination?.route
        val to = currentScreen.route
        navController.navigate(to) {
            // 直前の画面をバックスタックから外す
            from?.let { popUpTo(from) { inclusive = true } }
        }
    }

    // 各画面で同じViewModelStoreOwnerを共有するため、NavHostの外で取得しておく
    val currentVMStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The start destination is the FORM route, whatever the current screen value is. The effect
    // above then moves to the requested step.
    NavHost(navController = navController, startDestination = GroupCreationScreenEnum.FORM.route, modifier = modifier) {
        composable(route = GroupCreationScreenEnum.FORM.route) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides currentVMStoreOwner) {
                GroupCreationForm()
            }
        }

        composable(route = GroupCreationScreenEnum.INVITE.route) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides currentVMStoreOwner) {
                // Because the owner is shared, revisiting INVITE returns the same
                // InitialInvitationViewModel instance with its state kept.
                val initialInvitationViewModel = viewModel<InitialInvitationViewModel>(
                    factory = initialInvitationViewModelFactory
                )
                InitialInvitationScreen(initialInvitationViewModel = initialInvitationViewModel)
            }
        }

        composable(route = GroupCreationScreenEnum.AVATAR.route) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides currentVMStoreOwner) {
                // Same sharing as for the invitation step: the MediaSelectionViewModel keeps its
                // selection across step changes.
                val groupAvatarViewModel = viewModel<MediaSelectionViewModel>(
                    factory = mediaSelectionViewModelFactory
                )
                GroupAvatarScreen(
                    mediaSelectionViewModel = groupAvatarViewModel
                )
            }
        }
    }
}
