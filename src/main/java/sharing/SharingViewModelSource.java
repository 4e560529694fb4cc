package sharing;

import dagger.internal.Factory;

import jp.co.prirevia.join.presentation.sharing.SharingViewModel;

/** Builds a new SharingViewModel (the share screen's events) on every get. */
public final class SharingViewModelSource implements Factory<SharingViewModel> {

    @Override
    public SharingViewModel get() {
        return new SharingViewModel();
    }

    /** The shared instance. */
    public static final class Holder {
        public static final SharingViewModelSource INSTANCE = new SharingViewModelSource();
    }
}
