package jp.co.prirevia.join.presentation.common.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import user.User

/**
 * The user screen's ways to reach the user: open the chat with them (when they have one) and dial
 * their phone number (when they have one). Without either, nothing is shown.
 */
@Composable
fun CommunicationButtons(user: User) {
    val context = LocalContext.current
    val chatJid = user.chatJid
    val phone = user.phone
    if (chatJid.isNullOrBlank() && phone.isNullOrBlank()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (!chatJid.isNullOrBlank()) {
            OutlinedButton(
                modifier = Modifier.weight(1f),
                onClick = { ChatActivity.LAUNCHER.start(context, chatJid) },
            ) {
                Text(stringResource(R.string.join_user_action_chat))
            }
        }
        if (!phone.isNullOrBlank()) {
            OutlinedButton(
                modifier = Modifier.weight(1f),
                onClick = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) },
            ) {
                Text(stringResource(R.string.join_user_action_call))
            }
        }
    }
}
