package chat2;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class MessagingFactory implements Factory {
    /**
     * INSTANCE is created when InstanceHolder is first touched.
     */
    public static final class InstanceHolder {
        public static final MessagingFactory INSTANCE = new MessagingFactory();
    }

    public MessagingFactory() {
    }

    @NonNull
    @Override
    public Object get() {
        // The factory is shared, but each call returns a new ChatComparator.
        return new ChatComparator();
    }
}
