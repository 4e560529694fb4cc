/*
 * Observer that turns each new Outcome of an ObservableValue into a LoaderListener call.
 */
package app.dataloader;

import app.error.Outcome;

import app.util3.ObservableValue;

public final class LoaderResultObserver<T> implements ObservableValue.OnChangeListener<Outcome<T>> {

    public final BaseDataLoader.LoaderListener listener;

    public LoaderResultObserver(BaseDataLoader.LoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(Outcome<T> outcome) {

        // A success outcome delivers its value and any other outcome delivers its ErrorInfo; a
        // null outcome throws here.
        if (outcome.isSuccess()) {
            listener.onSuccess(outcome.value);
        } else {
            listener.onError(outcome.error);
        }
    }
}
