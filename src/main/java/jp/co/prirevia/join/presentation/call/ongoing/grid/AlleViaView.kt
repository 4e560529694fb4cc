package jp.co.prirevia.join.presentation.call.ongoing.grid

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.co.prirevia.join.theme.JoinTheme

/** The call screen's participant grid (layout activity_call): hosts AlleVia over the screen's CallViewModel. */
class AlleViaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        JoinTheme {
            AlleVia()
        }
    }
}
