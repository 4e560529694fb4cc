/*
 * Dagger factory with one delegate provider: kind 0 builds an ApplicationStateMonitor around a
 * LifecycleOwner, and any other kind builds a GroupSettingsUseCase around a FileApi.
 */
package jp.co.prirevia.join.application;

import javax.inject.Provider;

import app.data.api.FileApi;
import app.usecase.factory.GroupSettingsUseCase;

import dagger.internal.Factory;

public final class MonitorFactory implements Factory {
    public final int kind;
    public final Provider delegateProvider;

    public MonitorFactory(Provider delegateProvider, int kind) {
        this.kind = kind;
        this.delegateProvider = delegateProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The delegate's value is cast to the type this kind needs, so a mismatched
                // provider fails with ClassCastException at get().
                return new ApplicationStateMonitor((androidx.lifecycle.LifecycleOwner) this.delegateProvider.get());
            default:
                return new GroupSettingsUseCase((FileApi) this.delegateProvider.get());
        }
    }
}
