/*
 * Adapts a ListListener to the raw LoaderListener interface by forwarding success and error calls
 * unchanged.
 */
package app.dataloader;

import org.greenrobot.greendao.query.LazyList;

import app.error.ErrorInfo;

public final class LoaderListenerAdapter implements BaseDataLoader.LoaderListener  {
    public final BaseListLoader.ListListener listener;

    public LoaderListenerAdapter(BaseListLoader.ListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a LazyList or the cast throws; it reaches the listener as a List.
        LazyList lazyList = (LazyList) data;

        listener.onSuccess(lazyList);
    }

    @Override
    public void onError(ErrorInfo error) {
        listener.onError(error);
    }

}
