/*
 * Click listener that, on each click, passes its container to
 * MediaStatusContainer.toggleCollapsed; the clicked view itself is ignored.
 */
package mediaview;

import android.view.View;

import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatusContainer;

public final class MediaStatusClickListener implements View.OnClickListener {
    public final MediaStatusContainer container;

    public MediaStatusClickListener(MediaStatusContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        MediaStatusContainer.toggleCollapsed(container);
    }
}
