/*
 * Factory that checks the given object is a non-null CaseDetailFragment and returns a
 * CaseDetailMembersInjector built from the app component, a fresh ArgumentsModule and that
 * fragment.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.util.ArgumentsModule;

import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment;

public final class CaseDetailInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;

    public CaseDetailInjectorFactory(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        CaseDetailFragment instance = (CaseDetailFragment) o;
        Objects.requireNonNull(instance);
        // A new ArgumentsModule is created on each create call, so no module state carries over
        // between fragments.
        return new CaseDetailMembersInjector(appComponent, new ArgumentsModule(), instance);
    }
}
