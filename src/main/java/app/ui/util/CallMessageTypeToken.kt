/*
 * Captures ChatMessageCallItem as a Gson TypeToken so its generic type survives erasure.
 */
package app.ui.util

import jp.co.prirevia.join.activities.chat.viewholders.CallViewHolder
import com.google.gson.reflect.TypeToken

class CallMessageTypeToken : TypeToken<CallViewHolder.ChatMessageCallItem>()
