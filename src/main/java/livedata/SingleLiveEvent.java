package livedata;

import androidx.lifecycle.Observer;
import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each new value to observers at most once.
public class SingleLiveEvent<T> extends v_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void n(T value) {
        // The flag is raised before dispatch so the wrapping observer sees it during super.n.
        this.pending.set(true);
        super.n(value);
    }

    @Override
    public final void h(o_2 owner, final Observer<? super T> observer) {
        // One flag serves every observer. With several registered, only the first one notified
        // receives each value.
        super.h(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }
}
