/*
 * Click listener bound to a fixed list position; each click forwards that position and the clicked
 * view to the callback.
 */
package app.ui.listeners;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener {
    public final ItemClickCallback listener;
    public final int position;

    public ItemClickHandler(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    @Override
    public void onClick(View view) {
        // The position is captured at construction, so it does not follow later item moves.
        listener.onItemClick(position, view);
    }

}
