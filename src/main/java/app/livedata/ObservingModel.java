/*
 * Raw-typed concrete ObservableViewModel whose onBind only casts the listener to TypedListener, so
 * any other listener type throws ClassCastException and binding sets up just the base observers.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;

import app.messages.ActionFactory;

public final class ObservingModel<T> extends ObservableViewModel {
    public ObservingModel(ActionFactory actionFactory) {
        super(actionFactory);
    }

    @Override
    public final void onBind(LifecycleOwner owner, Listener listener) {
        TypedListener l = (TypedListener) listener;
        // Unused.
    }

    public interface TypedListener<T> extends Listener<T> {
    }
}
