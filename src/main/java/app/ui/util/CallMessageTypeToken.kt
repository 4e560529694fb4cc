package app.ui.util

import jp.co.prirevia.join.activities.chat.viewholders.CallViewHolder
import xg.a_2

/**
 * As a subclass, it keeps the ChatMessageCallItem type argument readable through reflection.
 */
class CallMessageTypeToken : a_2<CallViewHolder.ChatMessageCallItem>()
