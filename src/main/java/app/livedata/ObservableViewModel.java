/*
 * Base for view models that send flagged values to a Listener through two FlaggedLiveData streams.
 * bindOwner observes both streams for the given lifecycle owner, runs the subclass hook for each
 * change before it calls the listener, and then hands over to the subclass's onBind. setData and
 * setFlag both post on valueData, so listeners get onResult with either the data and flag false,
 * or the flag and null data.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;

import livedata.SingleLiveEvent;

import app.messages.ActionFactory;
import app.messages.LiveEvent;

import java.util.Objects;

public abstract class ObservableViewModel<T, O extends ObservableViewModel.Listener<T>> extends SingleLiveEvent<T> {
    public final FlaggedLiveData<Boolean> flagData = new FlaggedLiveData<>();
    public final FlaggedLiveData<T> valueData = new FlaggedLiveData<>();

    /**
     * The action factory is only checked for null and is not stored.
     */
    public ObservableViewModel(ActionFactory actionFactory) {
        Objects.requireNonNull(actionFactory);
    }

    public final void bindOwner(LifecycleOwner owner, O listener) {
        flagData.observe(owner, new LiveEvent.ClickCallback() {
            @Override
            public final void onChanged(Object it) {
                boolean status = ((FlaggedLiveData.FlaggedValue<Boolean>) it).flag;
                // The hook runs before the listener so that subclasses such as QueueViewModel
                // update their state before the listener sees the change.
                onFlagChanged(status);
                listener.onStatus(status);
            }
        });
        valueData.observe(owner, new LiveEvent.ClickCallback() {
            @Override
            public final void onChanged(Object it) {
                FlaggedLiveData.FlaggedValue<T> value = (FlaggedLiveData.FlaggedValue<T>) it;
                boolean flag = value.flag;
                T data = value.value;
                onValueFlagChanged(flag);
                listener.onResult(flag, data);
            }
        });
        onBind(owner, listener);
    }

    public abstract void onBind(LifecycleOwner owner, O listener);

    public void onFlagChanged(boolean status) {
    }

    public void onValueFlagChanged(boolean status) {
    }

    public final void setData(T data) {
        valueData.post(false, data);
    }

    public final void setFlag(boolean flag) {
        valueData.post(flag, null);
    }

    public interface Listener<T> {
        void onResult(boolean flag, T data);

        void onStatus(boolean flag);
    }
}
