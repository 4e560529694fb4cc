/*
 * Shows cards for the exam types the user may view, or a placeholder when none are allowed. The
 * ExamsScreen overload that takes a view model reads availability from ExamsViewModel and turns
 * each clicked ExamType into an activity launch. The overload that takes a state then picks
 * between ExamsList and ExamsEmptyScreen using the same four flags that ExamsList checks card by
 * card.
 */
package jp.co.prirevia.join.presentation.home.exams

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.exams.ExamsUiState
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItemScreen
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity
import jp.co.prirevia.join.presentation.eeg.browser.EegBrowserActivity
import jp.co.prirevia.join.presentation.exam.ExamActivity
import jp.co.prirevia.join.presentation.mfer.MferActivity
import jp.co.prirevia.join.theme.themedSurface

@Composable
fun ExamsEmptyScreen() {
	PlaceHolderItemScreen(
		placeHolderItem = PlaceHolderItem(
			imageRes = R.drawable.ic_exams_empty,
			titleRes = R.string.join_exams_empty_placeholder_title,
			descriptionRes = R.string.join_exams_empty_placeholder_description,
		),
	)
}

@Composable
fun ExamsList(
	uiState: ExamsUiState,
	modifier: Modifier = Modifier,
	onExamClicked: (ExamType) -> Unit = {},
) {
	Column(
		modifier = modifier
			.fillMaxSize()
			.background(MaterialTheme.colors.themedSurface)
			.padding(vertical = 16.dp, horizontal = 8.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Each card appears only when its flag is true, in a fixed order: DICOM, EEG, MFER, then
		// the prescription lab flag shown as HumanBridgeExamType.
		if (uiState.canViewDicom)
			ExamCard(ExamType.DicomExamType, onExamClicked)
		if (uiState.canViewEeg)
			ExamCard(ExamType.EegExamType, onExamClicked)
		if (uiState.canViewMfer)
			ExamCard(ExamType.MferExamType, onExamClicked)
		if (uiState.canViewPrescriptionLab)
			ExamCard(ExamType.HumanBridgeExamType, onExamClicked)
	}
}

@Composable
fun ExamsScreen(
	modifier: Modifier = Modifier,
	viewModel: ExamsViewModel = viewModel(),
) {
	// collectAsState recomposes this screen whenever examAvailability emits, so cards appear or
	// vanish as availability changes.
	val uiState by viewModel.examAvailability.collectAsState()
	val context = LocalContext.current
	// Passing uiState selects the state-taking overload below, not a recursive call to this one.
	ExamsScreen(
		uiState = uiState,
		modifier = modifier,
		onExamClicked = { examItem ->
			when (examItem) {
				ExamType.DicomExamType -> {
					val intent = Intent(context, DicomBrowserActivity::class.java)
					// The DICOM browser is told it may send to chat; the extra key differs in
					// style from the one used for HumanBridge exams below.
					intent.putExtra("can_send_dicom_to_chat", true)
					context.startActivity(intent)
				}

				// EEG and MFER browsers are started with no extras.
				ExamType.EegExamType -> {
					val intent = Intent(context, EegBrowserActivity::class.java)
					context.startActivity(intent)
				}

				ExamType.HumanBridgeExamType -> {
					val intent = Intent(context, ExamActivity::class.java)
					intent.putExtra("canSendExamToChat", true)
					context.startActivity(intent)
				}

				ExamType.MferExamType -> {
					val intent = Intent(context, MferActivity::class.java)
					context.startActivity(intent)
				}
			}
		}
	)
}

@Composable
fun ExamsScreen(
	uiState: ExamsUiState,
	modifier: Modifier = Modifier,
	onExamClicked: (ExamType) -> Unit = {}
) {
	// These flags must stay in step with those in ExamsList; with all four false the list would be
	// an empty column, so the placeholder is shown instead.
	if (
		uiState.canViewDicom ||
		uiState.canViewEeg ||
		uiState.canViewMfer ||
		uiState.canViewPrescriptionLab
	) {
		ExamsList(
			uiState = uiState,
			modifier = modifier,
			onExamClicked = onExamClicked,
		)

	} else ExamsEmptyScreen()
}
