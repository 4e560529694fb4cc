/*
 * Hosts the privacy policy screen inside JoinTheme, paints the system bars with the theme's
 * background color, and finishes the activity when the screen's close callback fires; all UI comes
 * from setContent, with no views inflated.
 */
package jp.co.prirevia.join.presentation.legal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.prirevia.join.theme.JoinTheme

/**
 * The screen shows the privacy policy.
 */
class PrivacyPolicyActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            JoinTheme {
                val systemUiController = rememberSystemUiController()
                val systemBarColor = MaterialTheme.colors.background
                val isLight = MaterialTheme.colors.isLight
                // Keyed on isLight so the bar colors are reapplied only when the light/dark
                // palette flips, not on every recomposition; the trailing lambda gives transparent
                // as the color to use when dark icons are requested but the device cannot draw
                // them.
                LaunchedEffect(isLight) {
                    systemUiController.setSystemBarsColor(
                        color = systemBarColor,
                        darkIcons = isLight
                    ) { Color.Transparent }
                }
                PrivacyPolicyScreen(
                    close = {
                        finish()
                    }
                )
            }
        }
    }

    companion object
}
