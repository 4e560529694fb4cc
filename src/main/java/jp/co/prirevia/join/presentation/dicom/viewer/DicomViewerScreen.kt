/*
 * Builds the DICOM viewer screen. It picks or requests a viewer URL from the view model's ids,
 * then follows the view model's URL state to show a loading indicator, a web view of the URL, or
 * an error placeholder. A dismissible banner sits above the content; its background colour, icon
 * and text all come from the value that rememberLightSensor reports. The effect sets urlState to
 * the loading state before it calls loadDicomUrl, so the loading branch is shown until urlState
 * changes again.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinWebView
import jp.co.prirevia.join.presentation.common.compose.LoadingItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen

@Composable
fun DicomViewerScreen(viewModel: DicomViewerViewModel = viewModel()) {

    // Runs when the screen enters composition; the ids are fixed for a view model. A present
    // instanceId takes precedence and is used directly as the viewer URL; otherwise both studyId
    // and seriesId are needed to fetch one, and with neither the state is left unchanged.
    LaunchedEffect(viewModel) {
        if (viewModel.instanceId != null) {
            // The !! relies on instanceId still being non-null when it is read a second time here,
            // after the null check above.
            viewModel.urlState.value = DicomUrlState.Success(viewModel.instanceId!!)
        } else if (viewModel.studyId != null && viewModel.seriesId != null) {
            viewModel.urlState.value = DicomUrlState.DicomUrlLoading
            viewModel.loadDicomUrl()
        }
    }

    // collectAsState recomposes on each new state. Because uiState is a delegated local, the
    // branches below cast it explicitly instead of relying on smart casts.
    val uiState by viewModel.urlState.collectAsState()
    val lightSensorValue by rememberLightSensor()

    // The flag is held only with remember, so a dismissed banner comes back whenever this
    // composable leaves and re-enters composition, including after a configuration change.
    var isVisionConditionBannerVisible by remember { mutableStateOf(true) }

    Scaffold { innerPadding ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            if (isVisionConditionBannerVisible) {
                DicomViewerBanner(lightSensorValue, { isVisionConditionBannerVisible = false })
            }

            // weight(1f, fill = true) gives this box all the height left after the banner, so the
            // content grows to the full column once the banner is dismissed.
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f, true)) {
                // Any other state, such as one left untouched when no ids are present, falls to
                // the empty else branch and leaves the box blank.
                when (uiState) {
                    DicomUrlState.DicomUrlLoading -> {
                        LoadingItem()
                    }
                    is DicomUrlState.Success -> {
                        DicomViewerContent((uiState as DicomUrlState.Success).url, Modifier.fillMaxSize())
                    }
                    is DicomUrlState.Error -> {
                        val errorState = uiState as DicomUrlState.Error
                        // Only the DICOM icon and the error message are passed; the other
                        // placeholder slots are null.
                        PlaceHolderScreen(R.drawable.ic_exam_dicom, null, null, errorState.message, null)
                    }
                    else -> { }
                }
            }
        }
    }
}

@Composable
fun DicomViewerBanner(lightSensorValue: LightSensorValue, close: () -> Unit) {
    Row (modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(color = lightSensorValue.backgroundColor)
        .padding(start = 8.dp, top = 2.dp, bottom = 2.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(lightSensorValue.drawableRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ColorFilter.tint(AppColors.white, BlendMode.SrcIn)
            } else {
                PorterDuffColorFilter(AppColors.white.toArgb(), PorterDuff.Mode.SRC_IN).asComposeColorFilter()
            }
        )
        Spacer(Modifier.width(12.dp))
        // The weighted text takes whatever row width is left after the 20dp icon, the two 12dp
        // spacers and the close button.
        Text(text = stringResource(lightSensorValue.stringRes), modifier = Modifier.weight(1f, true),
            fontSize = 10.sp, color = AppColors.white)
        Spacer(Modifier.width(12.dp))
        // close is the screen's lambda that clears the visibility flag, which removes this banner
        // on the next composition.
        IconButton(
            onClick = close
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

@Composable
fun DicomViewerContent(url: String, modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier = modifier) {
        // 0xFF000000 is a Long literal; toInt() turns it into the ARGB int -16777216, which is
        // opaque black.
        JoinWebView(
            url,
            loadingScreen = { LoadingItem() },
            backgroundColor = 0xFF000000.toInt()
        )
    }
}
