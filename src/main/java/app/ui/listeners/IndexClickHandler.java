package app.ui.listeners;

import app.binding.FocusHandler;

/**
 * Stores a listener and a position. No method here invokes the listener.
 */
public final class IndexClickHandler implements FocusHandler {
    public final IndexCallback listener;
    public final int position;

    public IndexClickHandler(IndexCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public interface IndexCallback {
        void onIndexSelected(int index);
    }

}
