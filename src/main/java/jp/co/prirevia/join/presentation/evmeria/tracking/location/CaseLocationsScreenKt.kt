/*
 * Shows a case's recorded locations on a Google map inside a scaffold with back and refresh
 * actions. CaseLocationsScreen collects UI state and positions from the view model, polls on a
 * timer while the screen is resumed, and turns queued one-time events into snackbars.
 * CaseLocationsScreenContent then picks a loading, error, empty or map view. The map is composed
 * only after fine-location permission is granted. A denial is fed back to the view model as event
 * 1000, which the event collector shows as a snackbar offering the app's settings page.
 */
package jp.co.prirevia.join.presentation.evmeria.tracking.location

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import app.cases.CaseLocation
import app.messages.OneTimeUiEvent
import app.messages.addEvent
import app.messages.removeEventsWithCode
import app.theme.AppColors
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import java.util.Timer
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.theme.themedSurface
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Gates the map behind ACCESS_FINE_LOCATION, so nothing is drawn until a grant has been seen.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun CaseLocationsContent(
    locations: List<CaseLocation>,
    onLocationPermissionDenied: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts false and is only ever set to true here, so the map appears once either the launcher
    // callback or the status check reports a grant.
    var hasPermission by remember { mutableStateOf(false) }
    val permissionState =
        rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION) { isGranted ->
            if (isGranted) {
                hasPermission = true
            } else {
                onLocationPermissionDenied()
            }
        }
    // Keyed on the granted flag, so it runs on first composition and again whenever the grant
    // changes. When permission is not granted it opens the system dialog, whose answer arrives in
    // the callback above.
    LaunchedEffect(permissionState.status.isGranted) {
        when (permissionState.status.isGranted) {
            true -> hasPermission = true
            else -> permissionState.launchPermissionRequest()
        }
    }

    // LocationsMap turns on the my-location layer, which the Maps SDK allows only with location
    // permission, so it must not be composed before the grant.
    if (hasPermission) {
        LocationsMap(
            locations = locations,
            modifier = modifier,
        )
    }
}

@Composable
internal fun CaseLocationsScreen(
    model: CaseLocationsViewModel = viewModel(),
    onBackPress: () -> Unit
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    val uiState by model.uiStateFlow.collectAsState()
    val locations by model.positionsFlow.collectAsState()

    // 1000: location permission denied event
    val onLocationPermissionDenied: () -> Unit =
        { model.locations.addEvent(OneTimeUiEvent(1000, null)) }
    // Triggers a single fetch on demand, separate from the polling timer.
    val refreshLocations: () -> Unit = { model.fetchLocations() }

    val lifecycleOwner = LocalLifecycleOwner.current
    val systemUiController = rememberSystemUiController()
    val statusBarColor = MaterialTheme.colors.themedSurface
    val navigationBarColor = MaterialTheme.colors.background

    // Opens this app's details page in system settings, addressed by package name, where a denied
    // permission can be granted by hand.
    val openLocationSettings: () -> Unit = {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    // Keyed on lifecycleOwner, so the observer is re-registered if the owner changes. It is
    // removed on dispose so it does not outlive the screen.
    DisposableEffect(lifecycleOwner) {
        // Polls the locations periodically while the screen is resumed
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Any earlier timer is cancelled first, so returning to the screen never
                    // leaves two pollers running. The first fetch runs at once (delay 0) and then
                    // every timeoutMillis milliseconds.
                    model.timer?.cancel()
                    model.timer = Timer().apply {
                        scheduleAtFixedRate(
                            FetchLocationsTask(model),
                            0,
                            model.timeoutMillis
                        )
                    }
                }
                // Cancelling on stop ends polling while the screen is hidden. The cancelled Timer
                // stays in model.timer until the next resume replaces it.
                Lifecycle.Event.ON_STOP -> {
                    model.timer?.cancel()
                }
                else -> {
                }
            }
        }

        // The lambda gives the color to use when the library has to transform the surface color
        // for light content.
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            transformColorForLightContent = { AppColors.primaryBlue }
        )

        systemUiController.setNavigationBarColor(
            color = navigationBarColor
        )

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Runs once for the screen's lifetime. collectLatest restarts the loop each time a new event
    // list is emitted.
    LaunchedEffect(true) {
        model.locationsFlow.collectLatest {
            for (event in it) {
                when (event.code) {
                    // location permission denied
                    1000 -> {
                        // Launched in the screen's scope so waiting on the snackbar does not stall
                        // the loop, and the prompt survives collectLatest cancelling this block.
                        // Only the Settings action leads anywhere.
                        coroutineScope.launch {
                            when (snackbarHostState.showSnackbar(
                                message = context.getString(R.string.join_error_denied_permission),
                                actionLabel = context.getString(R.string.settings)
                            )) {
                                SnackbarResult.ActionPerformed -> openLocationSettings()
                                else -> {
                                }
                            }
                        }
                    }
                    // error event; -2 means no connectivity
                    1001 -> if ((event.content as Int) == -2) {
                        // Unlike event 1000, this waits in place until the snackbar closes. Any
                        // error value other than -2 shows nothing here.
                        snackbarHostState.showSnackbar(context.getString(R.string.no_connectivity))
                    }
                }
                // Removes handled events from model.locations by code, so every queued event
                // sharing that code goes with it.
                model.locations.removeEventsWithCode(event.code)
            }
        }
    }

    // The refresh action fetches immediately, and the snackbar host is shared by both event kinds
    // above.
    Scaffold(
        topBar = {
            JoinAppBar(
                title = stringResource(id = CaseScreen.VIEW_LOCATION.screenName),
                navigationIcon = {
                    IconButton(onClick = onBackPress) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = refreshLocations) {
                        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        content = { innerPadding ->
            CaseLocationsScreenContent(
                screenState = uiState,
                locations = locations,
                onLocationPermissionDenied = onLocationPermissionDenied,
                modifier = Modifier.padding(innerPadding),
            )
        }
    )
}

// Error code -2 means there is no network connection
@DrawableRes
private fun Int.getErrorDrawableRes() = when (this) {
    -2 -> R.drawable.ic_no_connection
    else -> R.drawable.ic_api_error
}

/**
 * For -2 this gives the no-connectivity title, and for every other code the unknown-error title.
 */
@StringRes
private fun Int.getErrorTitleStringRes() = when (this) {
    -2 -> R.string.no_connectivity
    else -> R.string.unknown_error
}

/**
 * Returns null for -2, so the no-connection placeholder has no description.
 */
@StringRes
private fun Int.getErrorDescriptionStringRes() = when (this) {
    -2 -> null
    else -> R.string.join_error_service_unavailable
}

/**
 * Maps an error code to a placeholder. For example, -2 gives the no-connection icon, its title and
 * no description, while -1 gives the API-error icon with the service-unavailable description.
 */
@Composable
private fun ErrorPlaceHolderScreen(errorCode: Int) =
    PlaceHolderScreen(
        imageRes = errorCode.getErrorDrawableRes(),
        titleRes = errorCode.getErrorTitleStringRes(),
        descriptionRes = errorCode.getErrorDescriptionStringRes(),
    )

@Composable
private fun LocationsMap(
    locations: List<CaseLocation>,
    modifier: Modifier = Modifier,
) {
    // Recomputed only when the locations list changes. createdAt is parsed as an ISO-8601 instant
    // and formatted with a medium date and short time in the default locale. If parsing fails, the
    // marker title is an empty string.
    val trackingItems = remember(locations) {
        locations.map {
            TrackingItem(
                position = LatLng(it.latitude, it.longitude),
                registeredDate = runCatching { Date.from(Instant.parse(it.createdAt)) }
                    .map {
                        DateFormat
                            .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                            .format(it)
                    }
                    .getOrElse { "" }
            )
        }
    }
    val cameraPositionState = rememberCameraPositionState()

    // Runs only on first composition, so later location updates add markers but do not refit the
    // camera. The bounds cover every point with 100 pixels of padding. Building bounds from no
    // points fails, which CaseLocationsScreenContent avoids by showing the map only for a
    // non-empty list.
    LaunchedEffect(true) {
        cameraPositionState.animate(
            update = CameraUpdateFactory.newLatLngBounds(
                LatLngBounds.builder()
                    .run {
                        trackingItems.forEach {
                            include(it.position)
                        }
                        build()
                    },
                100
            ),
            durationMs = Int.MAX_VALUE,
        )
    }

    GoogleMap(
        modifier = modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = remember {
            // Remembered so the same properties object is reused across recompositions.
            MapProperties(
                isBuildingEnabled = true,
                isMyLocationEnabled = true,
            )
        },
    ) {
        // One default pin per item, with the formatted registration date as its title.
        trackingItems.forEach {
            Marker(
                state = MarkerState(it.position),
                icon = BitmapDescriptorFactory.defaultMarker(),
                title = it.registeredDate
            )
        }
    }
}

/**
 * Shown when loading has finished but the list holds no locations.
 */
@Composable
private fun NoLocationPlaceHolder() =
    PlaceHolderScreen(
        imageRes = R.drawable.ic_location_placeholder,
        titleRes = R.string.join_cases_placeholder_no_location,
        descriptionRes = R.string.join_cases_placeholder_no_location_desc,
    )

@Composable
private fun CaseLocationsScreenContent(
    screenState: LocationsUiState,
    locations: List<CaseLocation>,
    onLocationPermissionDenied: () -> Unit,
    modifier: Modifier = Modifier
) {
    // IdleState means still loading. Any state not matched below renders nothing.
    when (screenState) {
        LocationsUiState.IdleState -> LoadingScreen()
        LocationsUiState.LoadedState -> if (locations.isEmpty()) {
            NoLocationPlaceHolder()
        } else {
            CaseLocationsContent(
                locations = locations,
                onLocationPermissionDenied = onLocationPermissionDenied,
                modifier = modifier,
            )
        }
        is LocationsUiState.ErrorState -> ErrorPlaceHolderScreen(errorCode = screenState.errorCode)
        else -> {
        }
    }
}
