package jp.co.prirevia.join.presentation.people.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import ei.c_2
import i1.e
import jp.co.prirevia.join.presentation.people.PeopleTab
import m5.n_2

@Composable
fun PeopleNavHost(
    navController: n_2,
    currentTab: PeopleTab,
) {
    e(currentTab) {
        navController.p(currentTab.route) {
            b = true
            c = true
        }
    }

    // Each destination gets the screen's own ViewModelStoreOwner instead of its back stack entry
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // CONTACTS is the start route. All three routes render the same PeopleAndGroupScreen, so the
    // route alone does not change which screen composes.
    NavHost(navController, PeopleTab.CONTACTS.route) {
        c_2.c(this, PeopleTab.CONTACTS.route) {
            // Because every route gets this one owner, a ViewModel the screen takes from
            // LocalViewModelStoreOwner comes from the same store on every tab.
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                PeopleAndGroupScreen()
            }
        }
        c_2.c(this, PeopleTab.GROUPS.route) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                PeopleAndGroupScreen()
            }
        }
        c_2.c(this, PeopleTab.DIRECTORIES.route) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                PeopleAndGroupScreen()
            }
        }
    }
}
