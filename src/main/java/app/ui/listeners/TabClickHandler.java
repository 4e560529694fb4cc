/*
 * Stores a TabHost reference and declares no methods besides its constructor.
 */
package app.ui.listeners;

import binding.TabClickListener;

public final class TabClickHandler implements TabClickListener {
    public final TabHost host;

    public TabClickHandler(TabHost host )  {
        this.host = host;
    }

    public interface TabHost {}

}
