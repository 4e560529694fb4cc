package app.chat.pdf;

import android.content.Intent;
import android.view.View;

import jp.co.prirevia.join.activities.chat.viewholders.ProtocolViewHolder;
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity;
import jp.co.prirevia.xmpp.tracker.EmergencyEvent;

/** A tap on a protocol message's bubble or its open label: opens the event's emergency case on the case screen. */
public final class ProtocolClickListener implements View.OnClickListener {

    public final ProtocolViewHolder holder;
    public final EmergencyEvent event;

    public ProtocolClickListener(ProtocolViewHolder holder, EmergencyEvent event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), CaseDetailActivity.class)
                .putExtra("existing_case_identifier", event.getCaseId()));
    }
}
