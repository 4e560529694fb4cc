/*
 * Hosts the case screens. It collects the view model's case state and shows an error screen, a
 * loading screen or the case navigation host. It also supplies snackbar helpers, shortcuts to the
 * system settings screens and a search-query callback slot that child screens fill through the nav
 * host. It keeps a case-notification observer registered along the screen's lifecycle and
 * refetches the case when connectivity returns. The system bar colors follow the current route,
 * and child screens can read the adding-step-only flag from LocalAddingStepOnly.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.presentation.evmeria.addprotocol.AddProtocolViewModelFactory
import jp.co.prirevia.join.presentation.evmeria.sharetransfer.ShareTransferCaseViewModelFactory
import jp.co.prirevia.join.presentation.common.compose.ErrorLayout
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import jp.co.prirevia.join.presentation.common.compose.NoConnectionLayout
import jp.co.prirevia.join.presentation.common.compose.ObserveOnLifecycle
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.common.compose.evmeria.CaseRefreshingFailedBanner
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.receivers.notifications.evmeria.EvmeRiaNotificationHandler
import jp.co.prirevia.join.theme.themedSurface
import jp.co.prirevia.join.theme.themedSecondaryVariant
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import caseinfo2.CaseInfoUpdateViewModelFactory
import app.evmeria.addupdatestep.AddUpdateStepViewModelFactory
import app.evmeria.caseaccess.CaseAccessViewModelFactory
import viewmodel.eventsort.EventSortViewModelFactory
import app.prileto.StringCallback
import app.theme.AppColors

/**
 * Root composable for one case flow. The factories pass straight to EvmeRiaNavHost, and
 * connectionState defaults to live connectivity, so callers can supply a fixed state instead.
 */
@Composable
fun EvmeRiaHolderScreen(
    startDestination: CaseScreen,
    viewModel: EvmeRiaViewModel = viewModel(),
    addProtocolViewModelFactory: AddProtocolViewModelFactory,
    caseInfoUpdateViewModelFactory: CaseInfoUpdateViewModelFactory,
    addUpdateStepViewModelFactory: AddUpdateStepViewModelFactory,
    shareTransferCaseViewModelFactory: ShareTransferCaseViewModelFactory,
    sortFilterEventViewModelFactory: EventSortViewModelFactory,
    caseAccessViewModelFactory: CaseAccessViewModelFactory,
    connectionState: State<ConnectionState> = connectivityState(),
    handleBackPressThroughDispatcher: () -> Unit = {},
    close: () -> Unit = {}
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Two separate streams: caseState decides the whole content area (error, loading or nav host),
    // while caseStateFlow only controls the refresh-failure banner shown above already-loaded
    // content.
    val caseLoadingState = viewModel.caseState.collectAsState()
    val caseRefreshingErrorState = viewModel.caseStateFlow.collectAsState()
    val navHostController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    val snackbarScope = rememberCoroutineScope()
    val backStackEntry by navHostController.currentBackStackEntryAsState()
    // The route is cut at its first "/" so argument segments are dropped, e.g. a route "name/42"
    // is looked up as "name". It falls back to DETAILS when there is no back stack entry yet or
    // any step in the chain yields null.
    val currentScreen = backStackEntry?.destination?.route?.split("/")?.get(index = 0)
        ?.let { CaseScreen.fromPath(it) }
        ?: CaseScreen.DETAILS
    // This is true only when the flow starts directly on ADD_PROTOCOL_STEP_DETAILS. It is
    // published to descendants through LocalAddingStepOnly further down.
    val forAddingStepOnly = startDestination == CaseScreen.ADD_PROTOCOL_STEP_DETAILS
    // Holds the search callback of whichever child screen registered last. The app bar wires
    // onQueryChanged only while this is non-null.
    val onQueryChangedCallBack = remember { mutableStateOf<StringCallback?>(null) }

    // The "package" URI with this app's package name makes the settings intent open this app's own
    // details page rather than a list.
    val openAppSettings = {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    val openLocationSettings = {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    // The trailing Unit makes the lambda return Unit instead of the launched Job, so it fits a
    // (String) -> Unit parameter. The message is shown asynchronously on the remembered scope.
    val showSnackbar = { message: String ->
        snackbarScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
        Unit
    }

    // Opens this app's settings only when the user taps the snackbar action. A dismissal or
    // timeout does nothing.
    val showSnackbarWithSettingsAction = { message: String, action: String ->
        snackbarScope.launch {
            val result = scaffoldState.snackbarHostState.showSnackbar(message, action)
            if (result == SnackbarResult.ActionPerformed) {
                openAppSettings()
            }
        }
        Unit
    }

    // Same pattern as above, but the action opens the device location settings instead.
    val showSnackbarWithLocationSettingsAction =
        { message: String, action: String ->
            snackbarScope.launch {
                val result = scaffoldState.snackbarHostState.showSnackbar(message, action)
                if (result == SnackbarResult.ActionPerformed) {
                    openLocationSettings()
                }
            }
            Unit
        }

    /**
     * Observes clinical case notifications while this screen is shown.
     */
    val caseNotificationObserver = remember {
        object : EvmeRiaNotificationHandler.CaseObserver {
            override fun onCaseUpdateStarted() {
                // Stamps the start time of a notification-driven update. The previous value
                // returned by getAndUpdate is ignored.
                viewModel.mutableLastRefreshed.getAndUpdate { System.currentTimeMillis() }
            }

            override fun onCaseUpdated(
                caseId: String,
                groupId: String,
                caseEventType: CaseEventType
            ) {
                // Notifications for other cases are ignored; only the case this view model holds
                // is refetched.
                if (caseId == viewModel.caseId) viewModel.fetchCaseAndSettings()
            }

            override fun onCaseClosed(caseId: String, groupId: String) {
            }

            override fun onCaseReopened(caseId: String, groupId: String) {
            }
        }
    }

    /**
     * Selects the navigation bar and background colors for the current screen.
     */
    val showAddingStepButton = when (currentScreen) {
        // These screens get a() for the navigation bar and .themedSurface for the background; all
        // other screens get the reverse.
        CaseScreen.DETAILS,
        CaseScreen.ADD_PROTOCOL_STEP_DETAILS,
        CaseScreen.PROTOCOL_STEPS,
        CaseScreen.ADD_PROTOCOL_STEP_STEPS,
        CaseScreen.ADD_NOTE,
        CaseScreen.MANAGE_ACCESS -> true
        else -> false
    }

    val systemUiController = rememberSystemUiController()

    val colors = MaterialTheme.colors

    // The status bar color is fixed; only the navigation bar color changes with the screen.
    val statusBarColor = colors.themedSecondaryVariant

    // This is the inverse of the Scaffold backgroundColor below, so the listed screens get
    // background here and themedSurface there.
    val navigationBarColor =
        if (showAddingStepButton) colors.background else colors.themedSurface

    // Keyed on navigationBarColor only, so both bar colors are re-applied whenever a route switch
    // flips that color.
    DisposableEffect(navigationBarColor) {
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            transformColorForLightContent = { AppColors.overlayBlack }
        )

        systemUiController.setNavigationBarColor(
            color = navigationBarColor,
            transformColorForLightContent = { AppColors.overlayBlack }
        )
        // Nothing is restored on dispose; the last colors set remain after leaving this screen.
        onDispose { }
    }

    // Called on every recomposition. It stops the nav controller from consuming system back
    // presses, leaving back handling to the activity's dispatcher and the app bar icon.
    navHostController.enableOnBackPressed(false)

    // Remembered so child screens receive the same lambda instance across recompositions.
    // Registering replaces any earlier callback.
    val registerOnQueryChangedCallback = remember(onQueryChangedCallBack) {
        { callBack: StringCallback -> onQueryChangedCallBack.value = callBack }
    }

    // Clears the slot, which removes the query handler from the app bar on the next recomposition.
    val unregisterOnQueryChangedCallback = remember(onQueryChangedCallBack) {
        { onQueryChangedCallBack.value = null }
    }

    /**
     * Refetch the case whenever the connection becomes available.
     */
    LaunchedEffect(connectionState.value) {
        // The effect reruns on every connection-state change, including the first composition. So
        // the case is fetched whenever the state is or becomes AVAILABLE, and other states do
        // nothing.
        when (connectionState.value) {
            ConnectionState.AVAILABLE -> {
                viewModel.fetchCaseAndSettings()
            }
            else -> {
            }
        }
    }

    // Both lambdas are remembered on the same observer instance, so removeObserver always receives
    // the exact object that addObserver registered.
    val registerObserver: () -> Unit = remember(caseNotificationObserver) {
        {
            EvmeRiaNotificationHandler.addObserver(caseNotificationObserver)
        }
    }

    val unregisterObserver: () -> Unit = remember(caseNotificationObserver) {
        {
            EvmeRiaNotificationHandler.removeObserver(caseNotificationObserver)
            Unit
        }
    }

    /**
     * Register the case notification observer following the screen's lifecycle.
     */
    ObserveOnLifecycle(
        lifecycleOwner = lifecycleOwner,
        registerObserver = registerObserver,
        unregisterObserver = unregisterObserver
    )

    // The app bar title comes from the current route's CaseScreen. Its back icon calls
    // handleBackPressThroughDispatcher rather than popping the nav controller directly.
    Scaffold(
        topBar = {
            JoinAppBar(
                title = stringResource(id = currentScreen.screenName),
                navigationIcon = {
                    IconButton(onClick = {
                        handleBackPressThroughDispatcher()
                    }) {
                        Icon(painterResource(R.drawable.ic_back_24dp), stringResource(R.string.back))
                    }
                },
                onQueryChanged = onQueryChangedCallBack.value?.let { callback ->
                    { keyword: String -> callback.onValue(keyword) }
                }
            )
        },
        scaffoldState = scaffoldState,
        backgroundColor = if (showAddingStepButton) colors.themedSurface else colors.background,
        content = { padding ->
            when (val caseState = caseLoadingState.value) {
                is CaseResult.Error -> {
                    ErrorScreen(errorScreenState = caseState, modifier = Modifier.padding(padding))
                }
                // Empty is treated as still loading. Any CaseResult other than Error, Empty or
                // Success renders nothing.
                CaseResult.Empty -> {
                    LoadingScreen()
                }
                is CaseResult.Success -> {
                    // The adding-step-only flag is provided only around the loaded content, so the
                    // error and loading screens never see it.
                    CompositionLocalProvider(
                        LocalAddingStepOnly provides forAddingStepOnly
                    ) {
                        Column {
                            val caseRefreshingState = caseRefreshingErrorState.value
                            // A failed refresh keeps the previously loaded content on screen and
                            // only adds the banner with the outcome's error code above it.
                            if (caseRefreshingState is Outcome.Error) {
                                CaseRefreshingFailedBanner(errorCode = caseRefreshingState.errorCode)
                            }
                            // startDestination is passed as screen, so the nav host starts there,
                            // while currentScreen above follows later navigation.
                            EvmeRiaNavHost(
                                navHostController = navHostController,
                                addProtocolViewModelFactory,
                                caseInfoUpdateViewModelFactory,
                                addUpdateStepViewModelFactory,
                                shareTransferCaseViewModelFactory,
                                sortFilterEventViewModelFactory,
                                caseAccessViewModelFactory,
                                screen = startDestination,
                                registerOnQueryChangedCallBack = registerOnQueryChangedCallback,
                                unregisterOnQueryChangedCallBack = unregisterOnQueryChangedCallback,
                                showSnackbar = showSnackbar,
                                showSnackbarWithSettingsAction = showSnackbarWithSettingsAction,
                                showSnackbarWithLocationSettingsAction = showSnackbarWithLocationSettingsAction,
                                close = close
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }
    )
}

/**
 * Maps a case-loading error code to a full-screen layout.
 */
@Composable
fun ErrorScreen(errorScreenState: CaseResult.Error, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Code -2 shows the no-connection layout, 71 shows the no-permission placeholder, and every
    // other code shows the generic unknown-error layout.
    when (errorScreenState.errorCode) {
        -2 -> {
            NoConnectionLayout(modifier = modifier)
        }
        71 -> {
            PlaceHolderScreen(
                imageRes = R.drawable.ic_loading_cases,
                titleRes = R.string.you_have_no_permission,
                descriptionRes = R.string.join_cases_error_no_access
            )
        }
        else -> {
            ErrorLayout(
                errorTitle = context.getString(R.string.error),
                errorDescription = context.getString(R.string.err_msg_unknown_error),
                icon = R.drawable.ic_api_error,
                modifier = modifier
            )
        }
    }
}

/**
 * Defaults to false for any composable outside the provider in EvmeRiaHolderScreen. Being static,
 * a changed value recomposes the whole provided subtree rather than only its readers.
 */
val LocalAddingStepOnly = staticCompositionLocalOf { false }
