/*
 * Draws a bar of up to three tinted icons that open a chat or start an audio or video call, either
 * with one user or within a group. The local helper functions capture the composition's context,
 * and each icon's click handler picks one of them from isGroup. A direct chat opens with the
 * user's chatJid and a group chat with groupJid. A user call goes straight to the call screen,
 * while a group call first goes to the invite screen. With a null user and isGroup false, only the
 * chat icon is shown, and tapping it does nothing.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.util.getLocalPart
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import user.User

@Composable
fun CommonCommunication(user: User? = null, isGroup: Boolean = false, groupJid: String? = null) {
    // The context is read once during composition and is then used later by the click lambdas
    // through these helper functions.
    val context = LocalContext.current
    val colors = MaterialTheme.colors

    // Calls a single user by passing a one-element list holding that user's id. A null user does
    // nothing, and any media type other than AUDIO or VIDEO is ignored.
    fun makeCall(rtcMediaType: RtcMediaType) {
        user?.let {
            when (rtcMediaType) {
                RtcMediaType.AUDIO -> {
                    CallActivity.startAudio(context, listOf(it.id), null)
                }

                RtcMediaType.VIDEO -> {
                    CallActivity.startVideo(context, listOf(it.id), null)
                }

                else -> { // Do nothing
                }
            }
        }
    }

    fun gotoDirectChat(chatJid: String) {
        ChatActivity.LAUNCHER.start(context, chatJid)
    }

    // Uses the same launcher as gotoDirectChat; the only difference is that the string passed here
    // is the group's JID rather than a user's chatJid.
    fun gotoGroupChat(groupId: String) {
        ChatActivity.LAUNCHER.start(context, groupId)
    }

    fun goToParticipantSelectionScreen(
        groupJid: String?,
        type: RtcMediaType,
    ) {
        // The media type is passed as its string form, and the group's id (its JID's local part; a null
        // groupJid as an empty string): the invite screen finds the group and calls in it by its id.
        CallInviteActivity.start(
            context,
            type.toString(),
            groupJid.getLocalPart()
        )
    }

    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(colors.background),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each icon is tinted with the theme's primary colour in a light theme and with white
        // otherwise.
        Image(
            painter = painterResource(R.drawable.ic_chat),
            contentDescription = null,
            modifier =
            Modifier
                .size(56.dp)
                .clickable {
                    if (!isGroup) {
                        user?.let {
                            // A user without a chatJid makes this tap a no-op, even though the
                            // icon is still shown.
                            it.chatJid?.let { it1 -> gotoDirectChat(it1) }
                        }
                    } else {
                        // A null groupJid is passed on as an empty string instead of stopping the
                        // launch.
                        gotoGroupChat(groupJid.orEmpty())
                    }
                },
            contentScale = ContentScale.Inside,
            colorFilter =
            ColorFilter.tint(
                color =
                if (colors.isLight) colors.primary else AppColors.white
            )
        )

        // The call icons are shown for groups and for users whose isSupport is false. A support
        // user and a null user both fail this check, because null == false is false, so only the
        // chat icon is drawn for them.
        if ((user?.isSupport == false) || isGroup) {
            Image(
                painter = painterResource(R.drawable.ic_call),
                contentDescription = null,
                modifier =
                Modifier
                    .size(56.dp)
                    .clickable {
                        // In a group, the user first picks the call's participants on the invite
                        // screen; for a single user, the call starts directly.
                        if (isGroup) {
                            goToParticipantSelectionScreen(groupJid, RtcMediaType.AUDIO)
                        } else {
                            makeCall(RtcMediaType.AUDIO)
                        }
                    },
                contentScale = ContentScale.Inside,
                colorFilter =
                ColorFilter.tint(
                    color =
                    if (colors.isLight) colors.primary else AppColors.white
                )
            )
            Image(
                painter = painterResource(R.drawable.ic_video_call),
                contentDescription = null,
                modifier =
                Modifier
                    .size(56.dp)
                    .clickable {
                        // This handler branches the same way as the audio icon's, but passes VIDEO
                        // as the media type.
                        if (isGroup) {
                            goToParticipantSelectionScreen(groupJid, RtcMediaType.VIDEO)
                        } else {
                            makeCall(RtcMediaType.VIDEO)
                        }
                    },
                contentScale = ContentScale.Inside,
                colorFilter =
                ColorFilter.tint(
                    color =
                    if (colors.isLight) colors.primary else AppColors.white
                )
            )
        }
    }
}
