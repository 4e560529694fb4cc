/*
 * Abstract base that carries a Timestamp for subclasses to bind, with no views passed in and no
 * observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.cases.timestamps.viewer.Timestamp;

public abstract class TimestampBinding extends ViewDataBinding {

  public TimestampBinding(Object localFieldViewDataBinding, View root) {
    super(localFieldViewDataBinding, root, 0);
  }

  public Timestamp timestamp;

}
