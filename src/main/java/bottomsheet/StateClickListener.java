/*
 * A view command that, when performed, passes its fixed target state to behavior.E and returns
 * true to report it handled.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import p4.ViewCommand;

public final class StateClickListener implements ViewCommand {
    public final BottomSheetBehavior behavior;
    public final int targetState;

    /**
     * @param behavior    the BottomSheetBehavior
     * @param targetState the target state
     */
    public StateClickListener(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View view) {
        // The same state is sent on every call; the view argument is not used.
        this.behavior.E(this.targetState);
        return true;
    }
}
