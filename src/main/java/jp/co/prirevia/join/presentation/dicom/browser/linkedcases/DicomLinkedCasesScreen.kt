/*
 * Registers the ExamDetailsDestination.LinkedCases route in a navigation graph and draws a column
 * for it with a "Linked cases" heading and one button. The button does not navigate on its own;
 * its click goes to the navigateToAddCase callback supplied by whoever builds the graph.
 */
package jp.co.prirevia.join.presentation.dicom.browser.linkedcases

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.prirevia.join.presentation.dicom.browser.preview.ExamDetailsDestination

/**
 * Holds no state. The Box fills the destination, and the Column keeps the heading and button at
 * the top-start corner.
 */
@Composable
fun DummyLinkedCasesScreen(
    navigateToAddCase: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("Linked cases")
            Spacer(modifier = Modifier.height(24.dp))
            Button(onClick = navigateToAddCase) {
                // The label is uppercased in code with String.uppercase(), not through text
                // styling.
                Text("Add case link".uppercase())
            }
        }
    }
}

fun NavGraphBuilder.linkedCasesScreen(navigateToAddCase: () -> Unit) {
    // Each time this route is shown, it receives the same callback that linkedCasesScreen was
    // given.
    composable(ExamDetailsDestination.LinkedCases.route) {
        DummyLinkedCasesScreen(navigateToAddCase)
    }
}
