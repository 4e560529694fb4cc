package app.chat.pdf;

import android.view.View;

import app.chat.message.MessageItem;
import jp.co.prirevia.join.activities.chat.viewholders.UserMessageViewHolder;

/** A tap on a message's read label: the holder's listener shows who read the message. */
public final class ReadClickListener implements View.OnClickListener {

    public final UserMessageViewHolder holder;
    public final MessageItem item;

    public ReadClickListener(UserMessageViewHolder holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        holder.getListener().onReadClick(item.getMessage());
    }
}
