/*
 * Abstract data binding base that holds a photo view, a progress bar and a thumbnail image for one
 * inflated layout, and passes zero to ViewDataBinding as its count of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoViewBinding2 extends ViewDataBinding {
  public final PhotoView photoView;

  public final ProgressBar progressBar;

  public final ImageView thumbnailView;

  public PhotoViewBinding2(Object bindingComponent, View root, PhotoView photoView,
      ProgressBar progressBar, ImageView thumbnailView) {
    super(bindingComponent, root, 0);
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.thumbnailView = thumbnailView;
  }
}
