package jp.co.prirevia.join.presentation.eeg.browser.details.linkedcases

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.prirevia.join.presentation.dicom.browser.preview.ExamDetailsDestination

/** The EEG details' linked-cases tab (CyroLorNavHost registers it beside the info tab). */
fun NavGraphBuilder.linkedCasesScreen() {
    composable(ExamDetailsDestination.LinkedCases.route) { EegLinkedCasesScreen() }
}
