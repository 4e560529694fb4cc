/*
 * Adapts SwipeRefreshLayout's refresh callback to the host's own onRefresh, passing each
 * pull-to-refresh straight through.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final SwipeRefreshCallback host;


    public SwipeRefreshHandler(SwipeRefreshCallback host) {
        this.host = host;
    }

    public interface SwipeRefreshCallback {
        void onRefresh();
    }

    @Override
    public void onRefresh() {
        // A null host throws NullPointerException here on refresh.
        host.onRefresh();
    }
}
