package app.chat.pdf;

import android.view.View;

import app.chat.message.MessageItem;
import jp.co.prirevia.join.activities.chat.viewholders.MessageViewHolder;
import jp.co.prirevia.join.presentation.chat.room.message.Sender;

/**
 * Long press on a message's content: hands the message to the holder's listener, which offers
 * the message actions. Editing is offered for the user's own text messages, deleting for the
 * user's own messages. Holders whose long click is disabled let the press go.
 */
public final class ProtocolLongClickListener implements View.OnLongClickListener {

    public final MessageViewHolder holder;
    public final MessageItem item;

    public ProtocolLongClickListener(MessageViewHolder holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!holder.isLongClickEnabled()) {
            return false;
        }
        boolean own = item.getSender() == Sender.USER;
        holder.getListener().onMessageLongClick(view, item.getMessage(), own && holder.isSelectable(), own);
        return true;
    }
}
