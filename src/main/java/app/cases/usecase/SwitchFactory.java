/*
 * Dagger factory that serves three products from one class, choosing by the index fixed at
 * construction: CaseCreateUseCase from an AppApi provider, UserSessionHolder from a UserApi
 * provider, or ParticipantTrackManager. Each get() call builds a new object.
 */
package app.cases.usecase;

import animation.factory.MultiTargetMessageModule;

import app.data.api.AppApi;
import app.data.api.UserApi;
import app.domain.provider.UserSessionHolder;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.call.utils.ParticipantTrackManager;

public final class SwitchFactory implements dagger.internal.Factory {
    public final int index;
    public final Object source;

    /**
     * For index 0 and 1 the source is a Provider, and otherwise it is an MultiTargetMessageModule. The
     * wrong kind throws ClassCastException in get().
     */
    public SwitchFactory(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new CaseCreateUseCase(((Provider<AppApi>)this.source).get());
            case 1:
                return new UserSessionHolder(((Provider<UserApi>)this.source).get());
            default:
                // A null source throws NullPointerException here; any index other than 0 or 1,
                // such as 2 or -1, lands in this branch.
                Objects.requireNonNull((MultiTargetMessageModule) this.source);
                return new ParticipantTrackManager();
        }
    }
}
