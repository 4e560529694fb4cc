package jp.co.prirevia.join.presentation.dicom.browser.addcase

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.prirevia.join.presentation.dicom.browser.preview.ExamDetailsDestination

/**
 * The add-case destination of the DICOM browser, reached from a study's preview
 * (ExamDetailsDestination.AddCase).
 */
fun NavGraphBuilder.addCaseScreen() {
    composable(ExamDetailsDestination.AddCase.route) {
        AddCaseScreen()
    }
}
