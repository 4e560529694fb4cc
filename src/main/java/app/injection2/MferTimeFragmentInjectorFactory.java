/*
 * Factory that checks the object is a non-null MferTimeFragment and returns an
 * MferTimeFragmentInjector built for it.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.ui.biomonitortime.TimeListProvider;

import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment;

public final class MferTimeFragmentInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;

    public MferTimeFragmentInjectorFactory(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        MferTimeFragment instance = (MferTimeFragment) o;
        Objects.requireNonNull(instance);
        // A fresh TimeListProvider on each create call means each fragment's injector derives its
        // biomonitor and device id separately.
        return new MferTimeFragmentInjector(appComponent, new TimeListProvider(), instance);
    }
}
