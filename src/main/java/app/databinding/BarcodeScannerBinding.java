/*
 * Base type for a scanner screen's binding; it exposes the camera preview view and the included
 * toolbar binding as final fields, which a concrete subclass fills from its mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.view.BarcodeCameraSourcePreview;

public abstract class BarcodeScannerBinding extends ViewDataBinding {

    public final BarcodeCameraSourcePreview preview;

    public BarcodeScannerBinding(Object _bindingComponent, View _root, BarcodeCameraSourcePreview barcodeCameraSourcePreview, ToolbarHolderBinding toolbarInclude) {
        // Reserves one local field slot for an observable.
        super(_bindingComponent, _root, 1);
        this.preview = barcodeCameraSourcePreview;
        this.toolbarInclude = toolbarInclude;
    }

    public final ToolbarHolderBinding toolbarInclude;
}
