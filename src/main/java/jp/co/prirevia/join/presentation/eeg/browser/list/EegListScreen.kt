/*
 * Renders a paged list of EEG exams in Jetpack Compose and registers it as a navigation
 * destination. The navigation entry collects the view model's UI state and paged exams, then
 * passes them with callbacks into EegListScreen. That screen branches on the UI state. In the
 * success state it shows a tenant and filter header, then branches on the paging refresh state:
 * shimmer while loading, an error view on failure, otherwise the list. The list shows a
 * placeholder when it has no items, or else lazy rows with a footer driven by the append state.
 */
package jp.co.prirevia.join.presentation.eeg.browser.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.common.compose.LoadingItem
import jp.co.prirevia.join.presentation.common.compose.PagingLoadMoreErrorItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItemScreen
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect
import jp.co.prirevia.join.presentation.dicom.browser.list.ExamListHeader
import jp.co.prirevia.join.presentation.eeg.browser.EegDestination
import exam.EegExam
import kotlinx.coroutines.launch
import androidx.navigation.compose.composable

@Composable
fun EegList(
    pagingData: LazyPagingItems<EegExam>,
    onEegClick: (EegExam) -> Unit,
) {
    LazyColumn(
        contentPadding = PaddingValues(bottom = 12.dp),
    ) {
        // Rows are keyed by exam id so Compose keeps each row's state tied to its exam as pages
        // arrive; LazyColumn throws if two loaded items share a key.
        items(
            pagingData.itemCount,
            key = pagingData.itemKey { it.id },
        ) { index -> val eeg = pagingData[index]
            // Indexing pagingData tells Paging which position was reached, which can start the
            // next page load; a null means the item is not loaded yet, and that row draws nothing.
            if (eeg != null) {
                EegCard(
                    eegExam = eeg,
                    onEegClick = onEegClick,
                )
            }
        }

        // The footer follows only the append state. It shows a spinner while the next page loads,
        // a retry item if that load fails, and nothing when idle.
        when (val appendLoadState = pagingData.loadState.append) {
            is LoadState.NotLoading -> Unit
            is LoadState.Loading -> item {
                LoadingItem()
            }

            is LoadState.Error -> {
                item {
                    // Errors that are not PagingError report code -1. Retry re-runs only the
                    // failed load, and items already loaded stay shown.
                    PagingLoadMoreErrorItem(
                        errorCode = (appendLoadState.error as? PagingError)?.errorCode ?: -1,
                        onRetry = {
                            pagingData.retry()
                        },
                    )
                }
            }
        }
    }
}

@Composable
fun EegList(
    pagingData: LazyPagingItems<EegExam>,
    hasFilter: Boolean,
    onEegClick: (EegExam) -> Unit,
) {
    // Callers reach this only after the refresh has finished without error, so a count of 0 here
    // means a truly empty result. For example, refresh NotLoading with 0 items shows EmptyList
    // rather than a blank LazyColumn.
    when (pagingData.itemCount) {
        0 -> {
            EmptyList(hasFilter)
        }

        else -> {
            EegList(pagingData = pagingData, onEegClick)
        }
    }
}

@Composable
fun EmptyList(hasFilter: Boolean) {
    // An active filter gets the generic "no results" search placeholder. With no filter, the
    // EEG-specific title and body explain that no exams exist.
    if (hasFilter) {
        PlaceHolderItemScreen(
            placeHolderItem = PlaceHolderItem(
                imageRes = R.drawable.ic_empty_search,
                titleRes = R.string.join_placeholder_no_results,
            )
        )
    } else {
        PlaceHolderItemScreen(
            placeHolderItem = PlaceHolderItem(
                imageRes = R.drawable.ic_eeg_empty,
                titleRes = R.string.join_exams_placeholder_no_eeg_title,
                descriptionRes = R.string.join_exams_placeholder_no_eeg_body,
            )
        )
    }
}

@Composable
fun EegListScreen(
    uiState: EegListUiState,
    pagingData: LazyPagingItems<EegExam>,
    onEegClicked: (EegExam) -> Unit,
    onTenantSelected: (Tenant) -> Unit,
    onFilterClicked: () -> Unit
) {
    // The Loading state draws nothing at all, and Empty shows only an image, without the header.
    when (uiState) {
        is EegListUiState.Loading -> {

        }

        is EegListUiState.Empty -> {
            PlaceHolderItemScreen(
                placeHolderItem = PlaceHolderItem(
                    imageRes = R.drawable.ic_empty_search,
                )
            )
        }

        is EegListUiState.Success -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ExamListHeader(
                    tenants = uiState.tenants,
                    selectedTenant = uiState.selectedTenant,
                    filterCount = uiState.filterCount,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp),
                    onTenantSelected = { tenant ->
                        onTenantSelected.invoke(tenant)
                    },
                    onFiltersClicked = {
                        onFilterClicked.invoke()
                    },
                )
                Spacer(modifier = Modifier.height(12.dp))

                // The refresh state covers the first load and each reload after a tenant or filter
                // change, so the list area is replaced during that time while the header stays
                // visible.
                when (val refresh = pagingData.loadState.refresh) {
                    is LoadState.Loading -> {
                        // Three placeholder cards shimmer while the first page loads.
                        ShimmerEffect(
                            repeat = 3,
                        ) {
                            EegCardPlaceHolder(it)
                        }
                    }

                    is LoadState.Error -> {
                        // A failed refresh shows a full error view instead of the list, using -1
                        // when the error carries no PagingError code.
                        EegLoadingError((refresh.error as? PagingError)?.errorCode ?: -1)
                    }

                    else -> {
                        EegList(
                            pagingData = pagingData,
                            hasFilter = uiState.hasFilter,
                            onEegClick = onEegClicked
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
fun NavGraphBuilder.eegListScreen(
    eegListViewModel: EegListViewModel,
    scaffoldState: BottomSheetScaffoldState,
    onEegClicked: (EegExam) -> Unit,
) {
    composable(EegDestination.List.route) {
        val focusManager = LocalFocusManager.current
        val coroutineScope = rememberCoroutineScope()

        val uiState by eegListViewModel.uiState.collectAsState()
        // The paged flow is collected here, inside the destination, so paging runs only while this
        // route is composed.
        val pagingData = eegListViewModel.pagedEegs.collectAsLazyPagingItems()

        val onTenantSelected: (Tenant) -> Unit = {
            eegListViewModel.updateTenant(it)
        }

        // The bottom sheet's expand is a suspend call, so it runs in a scope tied to this
        // destination. Focus is cleared first so that any focused input gives up focus before the
        // filter sheet opens.
        val onFilterClicked: () -> Unit = {
            coroutineScope.launch {
                focusManager.clearFocus(force = false)
                scaffoldState.bottomSheetState.expand()
            }
        }

        EegListScreen(
            uiState,
            pagingData,
            onEegClicked,
            onTenantSelected,
            onFilterClicked
        )
    }
}
