package jp.co.prirevia.join.presentation.evmeria.details

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter
import navigation.NavHostController

/**
 * Bundles every navigation and snackbar callback so the details screen can be passed around as one
 * object and drawn later. Each callback reaches EvmeRiaDetailsScreen unchanged.
 */
class EvmeRiaDetailsScreenContent(
    private val navHostController: NavHostController,
    private val navigateToProtocolStepsScreen: (String) -> Unit,
    private val navigateToAddProtocolScreen: () -> Unit,
    private val navigateToCaseInfoUpdateScreen: () -> Unit,
    private val navigateToEventSortFilterScreen: (EventSortFilter) -> Unit,
    private val navigateToCaseAccessScreen: () -> Unit,
    private val showSnackbar: (String) -> Unit,
    private val showSnackbarWithSettingsAction: (String, String) -> Unit,
    private val showSnackbarWithLocationSettingsAction: (String, String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        EvmeRiaDetailsScreen(
            navHostController = navHostController,
            navigateToProtocolStepsScreen = navigateToProtocolStepsScreen,
            navigateToAddProtocolScreen = navigateToAddProtocolScreen,
            navigateToCaseInfoUpdateScreen = navigateToCaseInfoUpdateScreen,
            navigateToEventSortFilterScreen = navigateToEventSortFilterScreen,
            navigateToCaseAccessScreen = navigateToCaseAccessScreen,
            showSnackbar = showSnackbar,
            showSnackbarWithSettingsAction = showSnackbarWithSettingsAction,
            showSnackbarWithLocationSettingsAction = showSnackbarWithLocationSettingsAction,
        )
    }
}
