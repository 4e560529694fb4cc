/*
 * Captures ReplyViewHolder.ReplyContent as a Gson TypeToken so Gson calls can take its full type.
 */
package app.chat.message

import jp.co.prirevia.join.activities.chat.viewholders.ReplyViewHolder
import com.google.gson.reflect.TypeToken

class ReplyViewHolderAdapter: TypeToken<ReplyViewHolder.ReplyContent>()
