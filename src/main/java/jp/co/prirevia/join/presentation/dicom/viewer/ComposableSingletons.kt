/*
 * Holds the viewer's composable lambdas as single shared JVM fields, so callers always pass the
 * same instances. The activity hands themedContent to setContent. themedContent paints the system
 * bars black once and then wraps screenContent, which draws DicomViewerScreen, in JoinTheme.
 * closeIconContent supplies a white close icon and loadingContent supplies a black loading screen.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.BlackLoadingScreen
import jp.co.prirevia.join.theme.JoinTheme
import androidx.compose.ui.graphics.Color

@Suppress("KotlinStaticClass")
object DicomViewerComposableSingletons {

    // The lambdas below are plain composable lambdas; their skip checks read these: no change
    // flags (0), so each lambda runs its content, with the current composer.
    private const val changed = 0
    private val composer: Composer @Composable get() = currentComposer

    object DicomViewerActivityKt {
        @Suppress("ktlint:standard:function-naming")
        @JvmField
        val screenContent =
            @Composable {
                // Skip recomposition when nothing has changed
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    DicomViewerScreen()
                }
            }

        @Suppress("ktlint:standard:function-naming")
        @JvmField
        val themedContent =
            @Composable {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val systemUiController = rememberSystemUiController()
                    // Because the key is Unit, the effect runs once when this content enters
                    // composition rather than on every recomposition. The empty onDispose leaves
                    // the bar colour as it was set when the content leaves.
                    DisposableEffect(Unit) {
                        systemUiController.setSystemBarsColor(
                            color = Color.Black,
                            transformColorForLightContent = { Color.Black },
                        )
                        onDispose { }
                    }
                    // screenContent itself is passed as the theme's content lambda, so the screen
                    // is drawn inside JoinTheme.
                    JoinTheme(content = screenContent)
                }
            }
    }

    object DicomViewerScreenKt {
        @Suppress("ktlint:standard:function-naming")
        @JvmField
        val closeIconContent =
            @Composable {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The null contentDescription gives the icon no accessibility label. The icon
                    // is drawn at a fixed 24dp and tinted white.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        tint = AppColors.white,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }

        @Suppress("ktlint:standard:function-naming")
        @JvmField
        val loadingContent =
            @Composable {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    BlackLoadingScreen()
                }
            }
    }
}
