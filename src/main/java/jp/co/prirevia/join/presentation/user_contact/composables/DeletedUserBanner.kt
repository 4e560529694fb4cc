/*
 * Shows the deleted-user banner both as a composable and as a classic View that hosts that
 * composable, so XML layouts can place it too.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.CommonBanner
import jp.co.prirevia.join.theme.JoinTheme

class DeletedUserBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // The theme is applied here because a View host gets no theme from any surrounding
        // composable.
        JoinTheme {
            DeletedUserBanner()
        }
    }
}

@Composable
fun DeletedUserBanner() {
    CommonBanner(
        text = stringResource(R.string.join_deleted_user),
    ) {
        Icon(painter = painterResource(id = R.drawable.ic_deleted_user), contentDescription = null)
    }
}
