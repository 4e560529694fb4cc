/*
 * Forwards an avatar tap to the holder's listener as a user-tag click, passing the message's
 * sender and the holder's adapter position.
 */
package app.chat.pdf;

import android.view.View;

import app.chat.message.MessageItem;
import jp.co.prirevia.join.activities.chat.viewholders.UserMessageViewHolder;

/** A tap on a message's avatar: the holder's listener opens the sender. */
public final class AvatarClickListener implements View.OnClickListener {

    public final UserMessageViewHolder holder;
    public final MessageItem item;

    public AvatarClickListener(UserMessageViewHolder holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A message with no sender is skipped, so the tap does nothing.
        String sender = item.getMessage().getFromUser();
        if (sender != null) {
            // The position is read at tap time, not at bind time.
            holder.getListener().onUserTagClick(sender, holder.getBindingAdapterPosition());
        }
    }
}
