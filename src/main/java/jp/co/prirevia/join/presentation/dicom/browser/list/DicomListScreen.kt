/*
 * Renders the list of imaging studies from a BrowserState and adds that list to a navigation
 * graph. The graph builder collects the view model's uiState and passes tenant selection,
 * thumbnail loading and paging on as callbacks. DicomListScreen switches on the state, and only
 * the Success case reaches DicomListSuccess. DicomListSuccess shows an optional tenant/filter
 * header, then either a shimmer, the paged LazyColumn or a no-results placeholder. Paging is
 * driven by a trailing loader item that exists only while hasMore is true, and a study click
 * becomes navigation by its studyId.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import dicom.Dicom
import image.ThumbnailImage
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.common.compose.LoadingItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItemScreen
import jp.co.prirevia.join.presentation.common.compose.shimmereffect.ShimmerEffect
import jp.co.prirevia.join.presentation.dicom.browser.DicomDestination
import kotlinx.coroutines.launch

/**
 * Placeholder lambda passed to ShimmerEffect below. Each call draws one DicomCardPlaceHolder
 * painted with the shimmer brush it is given.
 */
public  val dicomCardPlaceHolderPreview: @Composable (
    Brush
) -> Unit = { brush ->
    DicomCardPlaceHolder(
        brush = brush
    )
}

/**
 * Imaging studies full list screen
 */
@Composable
private fun DicomListContent(
    uiState: BrowserState.Success,
    thumbnail: suspend (String) -> ThumbnailImage?,
    loadNextPage: () -> Unit,
    onDicomClick: (Dicom) -> Unit,
    modifier: Modifier = Modifier
) {
    val dicoms = uiState.dicoms
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 1.dp)
    ) {
        // Items are keyed by studyId, so each study must appear only once in dicoms, because
        // LazyColumn throws on duplicate keys. Stable keys also keep each row's state tied to its
        // study when pages are appended.
        items(
            count = dicoms.size,
            key = { index -> dicoms[index].studyId },
            contentType = { null }
        ) { index ->
            DicomCard(dicoms[index], thumbnail, onDicomClick)
        }
        // if has more, show loading item
        if (uiState.hasMore) {
            // The fixed key keeps the loader separate from the study rows. It is added only while
            // hasMore is true, so the last page ends without it.
            item(key = "Loader") {
                // loadNextPage is handed to LoadingItem unchanged; LoadingItem decides when it is
                // invoked.
                LoadingItem { loadNextPage() }
            }
        }
    }
}

@Composable
fun DicomListScreen(
    uiState: BrowserState,
    scaffoldState: BottomSheetScaffoldState,
    onTenantSelected: (Tenant) -> Unit,
    thumbnail: suspend (String) -> ThumbnailImage?,
    loadNextPage: () -> Unit,
    navigateToDicomPreview: (String) -> Unit,
) {
    when (uiState) {
        // Initial draws nothing, so the destination stays blank until a load begins.
        BrowserState.Initial -> Unit
        BrowserState.Loading -> {
            // Whole-screen loading shows only the empty-search image; titleRes is null, so no text
            // is shown.
            PlaceHolderItemScreen(
                PlaceHolderItem(
                    titleRes = null,
                    imageRes = R.drawable.ic_empty_search,
                )
            )
        }
        is BrowserState.Success -> {
            // Remembered per navigateToDicomPreview so the click lambda keeps the same identity
            // across recompositions. It turns a Dicom into its studyId for navigation.
            val onDicomClick = remember(navigateToDicomPreview) {
                { dicom: Dicom -> navigateToDicomPreview(dicom.studyId) }
            }
            DicomListSuccess(
                scaffoldState = scaffoldState,
                uiState = uiState,
                onTenantSelected = onTenantSelected,
                thumbnail = thumbnail,
                onDicomClick = onDicomClick,
                loadNextPage = loadNextPage
            )
        }
    }
}

@Composable
fun DicomListSuccess(
    scaffoldState: BottomSheetScaffoldState,
    uiState: BrowserState.Success,
    onTenantSelected: (Tenant) -> Unit,
    thumbnail: suspend (String) -> ThumbnailImage?,
    onDicomClick: (Dicom) -> Unit,
    loadNextPage: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    Column(modifier = Modifier
        .fillMaxSize()) {
        // The header appears only when user search is not disabled; otherwise the content starts
        // at the top of the column.
        if (uiState.isUserSearchDisabled.not()) {
            ExamListHeader(
                uiState.tenants,
                uiState.selectedTenant,
                uiState.filterCount,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 16.dp, end = 8.dp),
                onTenantSelected
            ) {
                // Opening the filter sheet is a suspend animation, so it runs in the composition-bound
                // scope. Focus is cleared first, before the expand call suspends.
                coroutineScope.launch {
                    focusManager.clearFocus()
                    scaffoldState.bottomSheetState.expand()
                }
            }
        }
        // A Success state can still carry isLoading. In that case two shimmering placeholder cards
        // appear below the header, instead of the whole-screen placeholder used for
        // BrowserState.Loading.
        var isLoading = uiState.isLoading
        if (isLoading) {
            // show shimmer as place holder
            Spacer(modifier = Modifier.height(12.dp))

            ShimmerEffect(repeat = 2, content = dicomCardPlaceHolderPreview)
        } else if (uiState.dicoms.isNotEmpty()) {
            // weight(1f) gives the LazyColumn the height left under the header, so it scrolls
            // inside bounded space.
            DicomListContent(
                uiState,
                thumbnail,
                loadNextPage,
                onDicomClick,
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        } else {
            // Reached when loading has finished and dicoms is empty, so the user sees the
            // no-results title and image.
            PlaceHolderItemScreen(
                PlaceHolderItem(
                    titleRes = R.string.join_placeholder_no_results,
                    imageRes = R.drawable.ic_empty_search,
                )
            )
        }
    }
}

fun NavGraphBuilder.dicomListScreen(
    dicomListViewModel: DicomListViewModel,
    scaffoldState: BottomSheetScaffoldState,
    navigateToDicomPreview: (String) -> Unit
) {
    // collectAsState subscribes while this destination is composed, and every new state value
    // recomposes DicomListScreen. The remaining callbacks forward straight to the view model.
    composable(DicomDestination.List.route) {
        DicomListScreen(
            uiState = dicomListViewModel.uiState.collectAsState().value,
            scaffoldState = scaffoldState,
            onTenantSelected = { dicomListViewModel.selectTenant(it) },
            thumbnail = { dicomListViewModel.loadThumbnail(it) },
            loadNextPage = { dicomListViewModel.fetchNextPage() },
            navigateToDicomPreview = navigateToDicomPreview
        )
    }
}
