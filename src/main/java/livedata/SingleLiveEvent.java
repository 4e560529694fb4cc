package livedata;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each new value to observers at most once.
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void setValue(T value) {
        // The flag is raised before dispatch so the wrapping observer sees it during super.setValue.
        this.pending.set(true);
        super.setValue(value);
    }

    @Override
    public final void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // One flag serves every observer. With several registered, only the first one notified
        // receives each value.
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }
}
