/*
 * Declares the view references of an ongoing-call layout: a divider, a title, a root
 * ConstraintLayout and a CallParticipantListView. It also declares an abstract setter through
 * which subclasses receive the CallViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.call.ongoing.CallParticipantListView;
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;

public abstract class CallOngoingBinding2 extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CallParticipantListView participantList;

    public CallOngoingBinding2(Object _bindingComponent, View _root, View divider, TextView title, ConstraintLayout root, CallParticipantListView participantList) {
        // Zero observable field slots are reserved at this level.
        super(_bindingComponent, _root, 0 );
        this.divider = divider;
        this.title = title;
        this.root = root;
        this.participantList = participantList;
    }

    /**
     * Each concrete binding decides how the model reaches the participant list and the title.
     */
    public abstract void setViewModel(@Nullable CallViewModel viewModel);
}
