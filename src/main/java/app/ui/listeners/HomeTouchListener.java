/*
 * Touch listener that flags the home screen's view model as loading on every touch, without
 * consuming the event.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.databinding.HomeBinding2;

import jp.co.prirevia.join.presentation.home.HomeViewModel;

public final class HomeTouchListener implements View.OnTouchListener {
    public final HomeHost host;

    public interface HomeHost {}

    public HomeTouchListener(HomeHost host)  {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The host must actually be a HomeBinding2, else ClassCastException.
        HomeBinding2 homeBinding= (HomeBinding2) host;

        final HomeViewModel homeViewModel = homeBinding.homeViewModel;
        if (homeViewModel != null) {
            homeViewModel.isLoading.set(true);
        }

        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
