/*
 * Forwards a tap on a PDF message view to the holder's listener, passing the holder's media type
 * and the message fixed when this listener was created.
 */
package app.chat.pdf;

import android.view.View;

import jp.co.prirevia.join.activities.chat.viewholders.PdfViewHolder;
import jp.co.prirevia.joindatabase.model.Message;

public final class PdfMessageClickListener implements View.OnClickListener {

    public final PdfViewHolder holder;
    public final Message message;

    public PdfMessageClickListener(PdfViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        holder.getListener().onMediaClick(holder.getMediaType(), message);
    }
}
