/*
 * Shows a group picker that collects the view model's UI state and group list, then shows either
 * the list or a placeholder and reports the chosen group id through onGroupSelected. Search text
 * from the app bar is written straight into the model's query state. The add button opens
 * GroupCreationActivity, and the "group_id" extra it returns is forwarded exactly as a tapped
 * group would be. The placeholder's icon, title and description are all derived from the same
 * screen state, so they change together with it.
 */
package jp.co.prirevia.join.presentation.group.selection

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.group.Group
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.CommonFloatingActionButton
import jp.co.prirevia.join.presentation.common.compose.GroupItem
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity

@Composable
fun GroupSelectionScreen(
    onGroupSelected: (groupId: String) -> Unit,
    close: () -> Unit,
    model: GroupSelectionViewModel = viewModel()
) {
    val context = LocalContext.current
    val screenState by model.uiState.collectAsState()
    val groups by model.groupsFLow.collectAsState()
    val scaffoldState = rememberScaffoldState()

    // The launcher is registered during composition and kept across recompositions. Only a
    // RESULT_OK result that carries a non-null "group_id" extra selects a group, so a cancel or a
    // missing id does nothing.
    val groupCreationLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.getStringExtra("group_id")?.let { groupId ->
                    onGroupSelected(groupId)
                }
            }
        }

    // GroupItem supplies both an id and a name, but only the id reaches the caller.
    val onGroupClick = { id: String, _: String? -> onGroupSelected(id) }
    // Each query change is assigned directly to the model's mutable query with no debounce.
    val onKeywordChanged: (String) -> Unit = { query -> model.mutableSearchQuery.value = query }

    val onAddClick = {
        groupCreationLauncher.launch(GroupCreationActivity.createIntent(context, null))
    }

    // The list is shown only in the Content state. Loading and Empty both fall through to the
    // placeholder.
    val isReady by remember { derivedStateOf { screenState == SelectionState.Content } }
    // An Empty state with isSearching set to true gets the empty-search icon. Loading and an Empty
    // state that is not searching both use the loading icon.
    val placeHolderIcon by remember {
        derivedStateOf {
            if ((screenState as? SelectionState.Empty)?.isSearching == true) {
                R.drawable.ic_empty_search
            } else {
                R.drawable.ic_groups_loading
            }
        }
    }
    // Loading is checked first. For example, Empty(isSearching = true) gives the no-results title,
    // and Empty(isSearching = false) gives the no-groups title.
    val placeHolderTitle by remember {
        derivedStateOf {
            when {
                screenState == SelectionState.Loading -> R.string.join_placeholder_loading_groups_title
                (screenState as? SelectionState.Empty)?.isSearching == true -> R.string.join_placeholder_no_results
                else -> R.string.join_placeholder_no_groups_title
            }
        }
    }
    // A searching Empty state has no description, so its placeholder shows only the icon and
    // title.
    val placeHolderDescription by remember {
        derivedStateOf {
            when {
                screenState is SelectionState.Loading -> R.string.join_placeholder_loading_groups_body
                (screenState as? SelectionState.Empty)?.isSearching == false -> R.string.join_placeholder_no_groups_body
                else -> null
            }
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.join_select_group),
                onQueryChanged = onKeywordChanged,
                navigationIcon = {
                    IconButton(onClick = close) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                },
            )
        },
        floatingActionButton = {
            CommonFloatingActionButton(
                isVisible = screenState != SelectionState.Loading,
                icon = R.drawable.ic_add_group,
                onClick = onAddClick,
            )
        }
    ) { paddingValues ->
        if (isReady) {
            GroupSelectionScreenContent(
                groups = groups,
                modifier = Modifier.padding(paddingValues),
                onGroupClick = onGroupClick
            )
        } else {
            PlaceHolderScreen(
                imageRes = placeHolderIcon,
                titleRes = placeHolderTitle,
                descriptionRes = placeHolderDescription,
            )
        }
    }
}

/**
 * Renders the groups as a lazy list with one GroupItem per group and passes clicks through
 * unchanged.
 */
@Composable
fun GroupSelectionScreenContent(
    groups: List<Group>,
    modifier: Modifier = Modifier,
    onGroupClick: (id: String, name: String?) -> Unit = { _, _ -> /* no-op */ },
) {
    LazyColumn(modifier = modifier) {
        // Items are keyed by group id, so each id must be unique, because LazyColumn rejects
        // duplicate keys. All rows share a single null content type.
        items(
            count = groups.size,
            key = { index -> groups[index].id },
            contentType = { null },
            itemContent = { index ->
                val group = groups[index]
                GroupItem(
                    group = group,
                    onGroupClick = onGroupClick,
                )
            }
        )
    }
}
