/*
 * Base binding for two layouts. One constructor takes a banner, a frame container and an included
 * toolbar binding, and observes one field. The other takes an image view and a text view, and
 * observes none.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.view.Banner;
import jp.co.prirevia.join.views.GlideImageView;

public abstract class BannerBinding extends ViewDataBinding {
    public final View imageView;
    public final View containerView;
    /**
     * Untyped slot: it holds the toolbar binding here, or the variable that a subclass stores and
     * casts back when it reads it.
     */
    public Object bindingData;

    public BannerBinding(Object bindingComponent, View root, Banner banner, FrameLayout container, ToolbarHolderBinding toolbarBinding) {super(bindingComponent, root, 1); this.imageView = banner; this.containerView = container; this.bindingData = toolbarBinding; }

    public BannerBinding(Object bindingComponent, View root, GlideImageView imageView, TextView containerView) {super(bindingComponent, root, 0); this.imageView = imageView; this.containerView = containerView; }
}
