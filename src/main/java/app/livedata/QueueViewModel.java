/*
 * Adds a newest-first history to ObservableViewModel: push adds at the front, getCurrent peeks the
 * front and returns null when the history is empty, and the flag hooks shrink the history when a
 * false flag arrives.
 */
package app.livedata;

import app.messages.ActionFactory;

import java.util.ArrayDeque;

public abstract class QueueViewModel<S, T, O extends ObservableViewModel.Listener<T>> extends ObservableViewModel<T, O> {
    public ArrayDeque<S> history;

    public QueueViewModel(ActionFactory actionFactory) {
        super(actionFactory);
        history = new ArrayDeque<>();
    }

    public final S getCurrent() {
        return history.peekFirst();
    }

    @Override
    public final void onFlagChanged(boolean status) {
        // A false status drops only the newest entry, so [c, b, a] becomes [b, a]; a true status
        // leaves the history unchanged.
        if (!history.isEmpty() && !status) {
            history.removeFirst();
        }
    }

    @Override
    public final void onValueFlagChanged(boolean status) {
        // A false value flag, which every setData call posts, clears the whole history.
        if (!history.isEmpty() && !status) {
            history.clear();
        }
    }

    public final void push(S data) {
        history.addFirst(data);
    }
}
