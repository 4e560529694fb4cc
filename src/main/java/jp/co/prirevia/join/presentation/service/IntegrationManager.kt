/*
 * Turns an incoming integration intent into an activity launch. handleIntent picks a target intent
 * by action, stacks it above the home screen and sends it as a pending intent. Unknown actions,
 * missing extras and rejected cases return false, some with a toast.
 */
package jp.co.prirevia.join.presentation.service

import android.accounts.AccountManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.forward.ForwardActivity
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageActivity
import jp.co.prirevia.join.presentation.home.HomeActivity

/**
 * Class which starts specified activity according to intent which is passed
 */
class IntegrationManager @Inject constructor(
    val chatUseCase: GetChatUseCase
) {

    /**
     * Text and chat identifier are each read from a namespaced extra, falling back to a short key;
     * without text there is no intent. The chat screen is chosen only when getChat finds the chat,
     * so an unknown identifier still ends at the forward screen.
     */
    suspend fun buildSendTextIntent(source: Intent, context: Context): Intent? {
        val text = source.getStringExtra("jp.co.prirevia.join.extra.MESSAGE_TEXT")
            ?: source.getStringExtra("message_text")
            ?: return null

        val chatIdentifier = source.getStringExtra("jp.co.prirevia.join.extra.CHAT_IDENTIFIER")
            ?: source.getStringExtra("chat_jid")
        if (chatIdentifier != null) {
            val chat = chatUseCase.getChat(chatIdentifier)
            if (chat != null) {
                ChatActivity.LAUNCHER
                    .buildIntent(context, chatIdentifier, text)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    ?.let { return it }
            }
        }

        return ForwardActivity.buildIntent(context, text)
    }

    /**
     * Returns true once the pending intent is sent, or when none could be built.
     */
    suspend fun handleIntent(source: Intent, context: Context): Boolean {
        val repath = when (source.action) {
            "jp.co.prirevia.join.SEND_TEXT" -> buildSendTextIntent(source, context)
            "jp.co.prirevia.join.SEND_MULTI_TARGET_TEXT_MESSAGE" -> {
                val messageText = source.getStringExtra("jp.co.prirevia.join.extra.MESSAGE_TEXT")
                if (messageText != null) {
                    val chatIdentifiers = source.getStringArrayListExtra("jp.co.prirevia.join.extra.CHAT_IDENTIFIERS")
                        ?: emptyList()

                    // 空の識別子と重複を除去
                    val validChatIdentifiers = chatIdentifiers.filter { it.isNotEmpty() }
                        .distinct()
                        .toCollection(ArrayList())

                    // For example, ["a", "", "a", "b"] becomes ["a", "b"]; a missing list, or one
                    // holding only empty strings, reaches this toast.
                    if (validChatIdentifiers.isEmpty()) {
                        showToast(context, context.getString(R.string.chat_not_found))
                        return false
                    }

                    MultiTargetMessageActivity.buildIntent(
                        context = context,
                        initialMessageText = messageText,
                        chatIdentifiers = validChatIdentifiers
                    ).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                } else {
                    null
                }
            }
            "jp.co.prirevia.join.ADD_ACCOUNT_FROM_AUTHENTICATOR" -> {
                val am = AccountManager.get(context)
                val accounts =
                    am.getAccountsByType(context.getString(R.string.account_manager_type))
                // Sign-in opens only when no account of the app's account type exists; otherwise a
                // toast stops the flow.
                if (accounts.isEmpty()) {
                    Intent(context, AuthenticationActivity::class.java)
                } else {
                    showToast(context, context.getString(R.string.join_error_account_already_added))
                    return false
                }
            }
            else -> null
        } ?: return false

        // Home is added first, so backing out of the target screen lands on the home screen.
        val pendingResult = TaskStackBuilder.create(context).apply {
            addNextIntent(HomeActivity.navigator.buildIntent(context, null))
            addNextIntent(repath)
        }

        // FLAG_MUTABLE exists only from API 31 (S), so older versions use 0.
        val mutableFlag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            0
        } else {
            PendingIntent.FLAG_MUTABLE
        }
        var flags = PendingIntent.FLAG_CANCEL_CURRENT
        // Adds FLAG_IMMUTABLE unless the flags equal the mutable flag
        if (flags != mutableFlag) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 1, so the new
        // extras are used.
        val pendingIntent = pendingResult.getPendingIntent(1, flags)
        return if (pendingIntent != null) {
            try {
                pendingIntent.send()
                true
            } catch (exception: PendingIntent.CanceledException) {
                showToast(context, "Unable to start integration")
                false
            }
        } else {
            true
        }
    }

    fun showToast(context: Context, message: String) {
        // The application context keeps the toast independent of the caller's activity.
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
