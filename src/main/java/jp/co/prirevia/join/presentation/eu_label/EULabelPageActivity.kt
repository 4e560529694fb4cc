/*
 * Hosts the EU label page in Compose. It obtains the label-info view model from the injected
 * factory, wraps EuropeLabelPageScreen in JoinTheme, colors the system bars to match the theme
 * background, and finishes the activity when the screen's callback fires.
 */
package jp.co.prirevia.join.presentation.eu_label

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import appinfo.AppLabelInfoProvider
import appinfo.AppLabelInfoProviderFactory
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import javax.inject.Inject
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.theme.JoinTheme

class EULabelPageActivity : BaseActivity() {

    /**
     * Must be injected before onCreate reads it, because reading an unset lateinit property
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: AppLabelInfoProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel: AppLabelInfoProvider =
            ViewModelProvider(this, viewModelFactory).get(AppLabelInfoProvider::class.java)

        setContent {
            JoinTheme {
                val isLight = MaterialTheme.colors.isLight
                val systemBarColor = MaterialTheme.colors.background
                val systemUiController = rememberSystemUiController()
                // Keyed on isLight, so the bar colors are applied again when the theme switches
                // between light and dark; transparent is used when dark icons are unsupported.
                LaunchedEffect(isLight) {
                    systemUiController.setSystemBarsColor(
                        color = systemBarColor,
                        darkIcons = isLight,
                        transformColorForLightContent = { Color.Transparent }
                    )
                }
                EuropeLabelPageScreen {
                    finish()
                }
            }
        }
    }
}
