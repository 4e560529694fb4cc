/*
 * Dagger factory serving three products by index: FetchCaseDetailsUseCase from an AppApi provider,
 * UserSettingsHolder from a UserApi provider, or a CallLocalDataSourceImpl that needs no
 * dependency. get() builds a new object on every call.
 */
package app.cases.usecase;

import animation.factory.MultiTargetMessageModule;

import app.data.api.AppApi;
import app.data.api.UserApi;
import app.domain.provider.UserSettingsHolder;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.persistence.call.CallLocalDataSourceImpl;

public final class SwitchFactory4 implements dagger.internal.Factory {
    public final Object source;
    public final int index;

    /**
     * For index 0 and 1 the source is a Provider, and otherwise it is an MultiTargetMessageModule. The
     * wrong kind throws ClassCastException in get().
     */
    public SwitchFactory4(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new FetchCaseDetailsUseCase(((Provider<AppApi>)this.source).get());
            case 1:
                return new UserSettingsHolder(((Provider<UserApi>)this.source).get());
            default:
                // The cast and null check make a null or wrongly typed source fail here with
                // NullPointerException or ClassCastException; every index except 0 and 1 takes
                // this branch.
                Objects.requireNonNull((MultiTargetMessageModule) this.source);
                return new CallLocalDataSourceImpl();
        }
    }
}
