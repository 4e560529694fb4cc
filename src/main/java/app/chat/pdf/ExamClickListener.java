package app.chat.pdf;

import android.view.View;

import jp.co.prirevia.join.activities.chat.viewholders.ExamViewHolder;
import jp.co.prirevia.joindatabase.model.Message;

/** A tap on an exam message's bubble or its open label: the holder's listener opens the shared exam. */
public final class ExamClickListener implements View.OnClickListener {

    public final ExamViewHolder holder;
    public final Message message;

    public ExamClickListener(ExamViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        holder.getListener().onMediaClick(holder.getMediaType(), message);
    }
}
