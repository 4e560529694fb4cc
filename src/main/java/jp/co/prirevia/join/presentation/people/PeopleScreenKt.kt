/*
 * Builds the people screen in two layers. The public overload reads the view model's tab, group
 * list and invitation flag as Compose state and builds the click handlers. It then passes plain
 * values and callbacks to the internal overload, which lays out the header, the tab navigation
 * host and the floating action button. What the button does depends on the current tab. When group
 * creation returns a group id, the view model looks up that group, and its chat opens.
 */
package jp.co.prirevia.join.presentation.people

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.contact.AddContactActivity
import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity
import jp.co.prirevia.join.presentation.people.components.PeopleFloatingActionButton
import jp.co.prirevia.join.presentation.people.components.PeopleHeader
import jp.co.prirevia.join.presentation.people.components.PeopleNavHost

@Composable
internal fun PeopleScreen(
    currentTab: PeopleTab,
    filtersCount: Int,
    hasGroupInvitation: Boolean,
    onTabSelected: (tab: PeopleTab) -> Unit,
    onFilterClicked: () -> Unit,
    onFabClicked: () -> Unit,
) {
    // Remembered so the same controller survives recomposition; PeopleNavHost uses it with
    // currentTab to show the matching destination.
    val navController = rememberNavController()
    Scaffold(
        floatingActionButton = { PeopleFloatingActionButton(currentTab = currentTab, onFabClicked = onFabClicked) },

    ) { padding ->
        Column(modifier = Modifier
            .padding(padding)
            .fillMaxSize()) {
            // The header shows the count of groups as filtersCount and a group badge while
            // invitations exist.
            PeopleHeader(
                isFilterIconVisible = false, filtersCount = filtersCount, showGroupBadge = hasGroupInvitation,
                initialTab = currentTab,
                onTabSelected = onTabSelected, onFilterClicked = onFilterClicked
            )
            PeopleNavHost(navController = navController, currentTab = currentTab)
        }
    }
}

@Composable
fun PeopleScreen(peopleViewModel: PeopleViewModel = viewModel()) {
    val context = LocalContext.current
    val currentTab by peopleViewModel.tab.collectAsState()
    val filters by peopleViewModel.groups.collectAsState()
    val hasInvitations by peopleViewModel.hasInvitations.collectAsState()
    // Recomputes only when the groups list changes; three groups give a count of 3.
    val filtersCount by remember { derivedStateOf { filters.size } }
    val onFilterClicked = {}

    // Opens the chat of the group that was just created
    val groupCreationLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled result, a missing "group_id" extra or a group without a jid all end
            // without opening a chat.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.getStringExtra("group_id")
                    ?.let { id ->
                        peopleViewModel.getGroup(id) { group ->
                            group.jid?.let { jid ->
                                ChatActivity.LAUNCHER.start(context, jid)
                            }
                        }
                    }
            }
        }

    // The trailing Unit gives the lambda the type () -> Unit, matching the onFabClicked parameter
    // whichever branch runs.
    val onFabClicked = {
        when (currentTab) {
            PeopleTab.CONTACTS -> {
                AddContactActivity.start(context, true)
            }
            PeopleTab.GROUPS -> {
                // The launcher is used rather than a plain start, so the created group's id comes
                // back to the callback above.
                groupCreationLauncher.launch(GroupCreationActivity.createIntent(context, null))
            }
            // On the directories tab the button does nothing.
            PeopleTab.DIRECTORIES -> {
            }
        }
        Unit
    }
    PeopleScreen(currentTab = currentTab,
        filtersCount = filtersCount,
        hasGroupInvitation = hasInvitations,
        onTabSelected = peopleViewModel::onTabSelected,
        onFilterClicked = onFilterClicked,
        onFabClicked = onFabClicked)
}
