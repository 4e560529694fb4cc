/*
 * Shows an EEG exam's details inside a navigation graph. The registered route collects the view
 * model's state and passes it to a state switch, which shows a placeholder while loading, an error
 * view carrying the error code, or the details content. The content puts a scrollable details card
 * above a fixed action bar. The bar's single button starts the EEG viewer activity, and the tenant
 * and EEG identifiers are read from the view model only when the button is tapped.
 */
package jp.co.prirevia.join.presentation.eeg.browser.details.info

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import dicom2.ExamDetailsItem
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.dicom.browser.details.ExamDetailsCardHeader
import jp.co.prirevia.join.presentation.dicom.browser.details.ExamInfoGrid
import jp.co.prirevia.join.presentation.dicom.browser.preview.ExamDetailsDestination
import jp.co.prirevia.join.presentation.eeg.browser.details.CyroLorState
import jp.co.prirevia.join.presentation.eeg.browser.details.CyroLorViewModel
import jp.co.prirevia.join.presentation.eeg.browser.list.EegLoadingError
import jp.co.prirevia.join.presentation.eeg.viewer.EegViewerActivity
import jp.co.prirevia.join.theme.themedBackground

/**
 * Action bar with a single button; its weight of 1f stretches it across the padded row, and the
 * minimum height of 48dp keeps it large enough to tap.
 */
@Composable
fun EegAction(onViewClicked: () -> Unit, modifier: Modifier = Modifier) {
  Row(
    modifier = modifier.fillMaxWidth().background(MaterialTheme.colors.background).padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    JoinButton(
      R.string.join_action_view,
      modifier = Modifier.weight(1f).heightIn(min = 48.dp),
      onClick = onViewClicked,
    )
  }
}

/**
 * Card with a localized title above a grid of the given items. The grid's last horizontal divider
 * is turned off, so no line is drawn below the final row.
 */
@Composable
fun EegInfo(cyroLorItem: List<ExamDetailsItem>, modifier: Modifier = Modifier) {
  JoinCard(
    modifier = modifier.fillMaxWidth(),
    backgroundColor = MaterialTheme.colors.themedBackground,
  ) {
    Column(
      modifier = Modifier.fillMaxWidth().padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      val title = stringResource(R.string.join_exams_eeg_details)
      ExamDetailsCardHeader(title = title)
      ExamInfoGrid(dicomDetailsItems = cyroLorItem, showLastHorizontalDivider = false, modifier = Modifier.fillMaxWidth())
    }
  }
}

@Composable
fun EegInfoScreen(uiState: CyroLorState, openEeg: () -> Unit) {
  // Any state other than the three matched subtypes falls to the else branch and draws nothing.
  when (uiState) {
    is CyroLorState.Loading -> {
      PlaceHolderScreen(R.drawable.ic_exam_eeg)
    }
    is CyroLorState.Error -> {
      EegLoadingError(uiState.errorCode)
    }
    is CyroLorState.Success -> {
      EegInfoContent(cyroLorItem = uiState.items, openEeg)
    }
    else -> {}
  }
}

@Composable
fun EegInfoContent(
  cyroLorItem: List<ExamDetailsItem>,
  openEeg: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Scrollable details take the remaining height above the action bar.
    Box(
      modifier =
        Modifier.fillMaxWidth()
          .weight(1f)
          .verticalScroll(rememberScrollState())
          .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
      EegInfo(cyroLorItem)
    }
    // The action bar sits outside the scrolling box, so it stays at the bottom however long the
    // details grid grows.
    EegAction(openEeg)
  }
}

fun NavGraphBuilder.eegInfoScreen(viewModel: CyroLorViewModel) {
  composable(route = ExamDetailsDestination.Details.route) {
    val context = LocalContext.current
    // Each emission of uiState recomposes this destination, switching between the placeholder,
    // error and content views.
    val state by viewModel.uiState.collectAsState()
    // This local function captures the current composition's context. It builds a fresh intent on
    // every tap, so it sends whatever identifiers the view model holds at that moment.
    fun openEeg() {
      val intent =
        Intent(context, EegViewerActivity::class.java).apply {
          // The viewer activity gets both identifiers as intent extras under these literal keys.
          putExtra("tenant_id", viewModel.tenantId)
          putExtra("eeg_id", viewModel.eegId)
        }
      context.startActivity(intent)
    }
    EegInfoScreen(state, ::openEeg)
  }
}
