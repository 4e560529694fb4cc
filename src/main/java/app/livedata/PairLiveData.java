/*
 * Event stream whose values pair one fixed S, given at construction, with each posted T.
 */
package app.livedata;

import app.messages.LiveEvent;

public final class PairLiveData<S, T> extends LiveEvent<PairLiveData.PairValue<S, T>> {
    public final S second;

    public PairLiveData(S arg) {
        second = arg;
    }

    public final void post(boolean status, T value) {
        // The status argument is not stored, so every posted PairValue has flag false and carries
        // the constructor's value as second.
        setValue(new PairValue<>(second, value));
    }

    public static final class PairValue<S, T> extends FlaggedLiveData.FlaggedValue<T> {
        public final S second;

        public PairValue(S second, T value) {
            super(false, value);
            this.second = second;
        }
    }
}
