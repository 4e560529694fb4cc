/*
 * Dagger factory whose get() returns a new ChatComparator on each call, with one shared factory
 * instance held in InstanceHolder.
 */
package chat2;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class ChatComparatorFactory implements Factory {
    public static final class InstanceHolder {
        public static final ChatComparatorFactory INSTANCE = new ChatComparatorFactory();
    }

    public ChatComparatorFactory() {
    }

    @NonNull
    @Override
    public Object get() {
        return new ChatComparator();
    }
}
