/*
 * Hosts the picture-in-picture Compose screen inside an Android View, wrapping PiPScreen in
 * JoinTheme so it uses the app theme and its default view model.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.co.prirevia.join.theme.JoinTheme

class PiPView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyle: Int = 0
) : AbstractComposeView(context, attributeSet, defStyle) {

    @Composable
    override fun Content() {
        JoinTheme {
            PiPScreen()
        }
    }
}
