package app.ui.listeners;

import android.view.View;

import app.binding.FocusHandler;

/**
 * Stores a listener and a position; losing focus hands the position to the listener.
 */
public final class IndexClickHandler implements FocusHandler {
    public final IndexCallback listener;
    public final int position;

    public IndexClickHandler(IndexCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onFocusLost(View view) {
        listener.onIndexSelected(position);
    }

    public interface IndexCallback {
        void onIndexSelected(int index);
    }

}
