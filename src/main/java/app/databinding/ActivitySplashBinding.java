/*
 * Maps the root and the splash view into two slots and keeps the splash view as a field; with no
 * variables or observed fields, its binding pass does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;

/**
 * The splash screen's layout (activity_splash): the splash view that SplashActivity holds from
 * drawing until its view model is ready. It binds no variables.
 */
public final class ActivitySplashBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_view, 1);
    }

    public final View splashView;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local field ids: nothing observable is ever registered.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 the splash view, from the id map; there are no included
        // layouts.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.splashView = (View) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Marks the root as belonging to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can become dirty, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
