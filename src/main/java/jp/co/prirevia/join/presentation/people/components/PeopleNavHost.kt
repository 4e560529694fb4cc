package jp.co.prirevia.join.presentation.people.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import jp.co.prirevia.join.presentation.people.PeopleTab

@Composable
fun PeopleNavHost(
    navController: NavHostController,
    currentTab: PeopleTab,
) {
    LaunchedEffect(currentTab) {
        // The shown tab replaces the whole stack, so the system back leaves the screen rather than
        // bringing back an earlier tab that the tab bar no longer shows.
        navController.navigate(currentTab.route) {
            popUpTo(navController.graph.id) { inclusive = true }
            launchSingleTop = true
            restoreState = true
        }
    }

    // Each destination gets the screen's own ViewModelStoreOwner instead of its back stack entry
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // CONTACTS is the start route; each route shows its tab's screen.
    NavHost(navController, PeopleTab.CONTACTS.route) {
        composable(PeopleTab.CONTACTS.route) {
            // Because every route gets this one owner, a ViewModel the screen takes from
            // LocalViewModelStoreOwner comes from the same store on every tab.
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                contactsScreenLambda()
            }
        }
        composable(PeopleTab.GROUPS.route) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                groupsScreenLambda()
            }
        }
        composable(PeopleTab.DIRECTORIES.route) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                directoryScreenLambda()
            }
        }
    }
}
