/*
 * Shows the contacts tab. It collects the view model's contacts state and, once that state is
 * Ready, lists the contacts. In every other state it shows a placeholder whose image, title and
 * description are picked from the state. Clicking a contact starts UserActivity for that user's
 * id, which is passed down through ContactsContent to each UserItem.
 */
package jp.co.prirevia.join.presentation.people.contacts.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.common.compose.UserItem
import jp.co.prirevia.join.presentation.people.components.CommonTitle
import jp.co.prirevia.join.presentation.people.contacts.ContactsViewModel
import jp.co.prirevia.join.presentation.people.contacts.ContactsScreenState as ScreenState
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import user.User

@Composable
fun ContactsScreen(viewModel: ContactsViewModel = viewModel()) {
    // collectAsState recomposes on each new state, and because state is a delegate, reads of it
    // inside the derivedStateOf blocks are tracked, so those unkeyed remember blocks still update.
    val state by viewModel.contactsScreenState.collectAsState()
    val context = LocalContext.current

    val handleContactClick: (String) -> Unit = { userId ->
        context.startActivity(UserActivity.createIntent(context, userId))
    }

    // ready changes only when the state enters or leaves Ready, so moving between Loading and
    // Empty keeps the placeholder branch.
    val ready by remember {
        derivedStateOf { state is ScreenState.Ready }
    }
    val screenIcon = remember {
        derivedStateOf {
            // Only Empty during a search gets the empty-search image; Loading, Empty without a
            // search and any other state share the loading image.
            when (val screenState = state) {
                is ScreenState.Empty -> when {
                    screenState.isSearching -> {
                        R.drawable.ic_empty_search
                    }
                    else -> R.drawable.ic_contacts_loading
                }
                else -> R.drawable.ic_contacts_loading
            }
        }
    }
    val screenTitle = remember {
        derivedStateOf {
            // For example, Empty with isSearching true gives the no-results title, Empty without a
            // search gives the no-contact title, and Loading gives the loading title.
            when (state) {
                ScreenState.Loading -> R.string.join_contacts_loading_title
                else -> when (val screenState = state) {
                    is ScreenState.Empty -> when {
                        screenState.isSearching -> R.string.join_placeholder_no_results
                        else -> R.string.join_placeholder_no_contact_title
                    }
                    else -> R.string.join_placeholder_no_contact_title
                }
            }
        }
    }
    val screenDescription = remember {
        derivedStateOf {
            when (state) {
                is ScreenState.Loading -> R.string.join_placeholder_loading_contacts_body
                else -> when (val screenState = state) {
                    is ScreenState.Empty -> when {
                        // A search with no results shows no description, and any state other than
                        // Loading or Empty also passes null here.
                        screenState.isSearching -> null
                        else -> R.string.join_placeholder_no_contact_body
                    }
                    else -> null
                }
            }
        }
    }

    when (ready) {
        // The cast matches the check that ready was derived from, read in the same composition.
        true -> (state as ScreenState.Ready).let { ContactsContent(it.contacts, handleContactClick) }
        false -> PlaceHolderScreen(
            imageRes = screenIcon.value,
            titleRes = screenTitle.value,
            descriptionRes = screenDescription.value
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactsContent(contacts: List<User>, onContactClick: (String) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 72.dp)
    ) {
        stickyHeader(key = "contactsHeader") {
            // The header text is formatted with the number of contacts, and the header sticks to
            // the top while the list scrolls.
            CommonTitle(title = stringResource(R.string.friends_android, contacts.size))
        }
        // Each row is keyed by user id, so ids must be unique within contacts, because LazyColumn
        // rejects duplicate keys.
        items(contacts.size, { contacts[it].id }) {
            UserItem(contacts[it], Modifier.fillParentMaxWidth(), onContactClick)
        }
    }
}
