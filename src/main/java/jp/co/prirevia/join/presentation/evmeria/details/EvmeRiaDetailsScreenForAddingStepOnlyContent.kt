package jp.co.prirevia.join.presentation.evmeria.details

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Wires only step navigation and plain snackbars. Every other EvmeRiaDetailsScreen parameter
 * takes its declared default.
 */
class EvmeRiaDetailsScreenForAddingStepOnlyContent(
    private val navHostController: NavHostController,
    private val navigateToProtocolStepsScreen: (String) -> Unit,
    private val showSnackbar: (String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        EvmeRiaDetailsScreen(
            navHostController = navHostController,
            navigateToProtocolStepsScreen = navigateToProtocolStepsScreen,
            showSnackbar = showSnackbar
        )
    }
}
