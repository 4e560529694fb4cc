/*
 * Event stream whose values each carry a boolean flag; post wraps the flag and the value in an
 * immutable holder and sets it as the current value.
 */
package app.livedata;

import app.messages.LiveEvent;

public final class FlaggedLiveData<T> extends LiveEvent<FlaggedLiveData.FlaggedValue<T>> {
    public final void post(boolean flag, T value) {
        setValue(new FlaggedValue<>(flag, value));
    }

    public static class FlaggedValue<T> {
        public final T value;
        public final boolean flag;

        public FlaggedValue(boolean status, T value) {
            this.value = value;
            flag = status;
        }
    }
}
