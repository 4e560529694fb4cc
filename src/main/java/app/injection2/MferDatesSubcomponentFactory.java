/*
 * Turns a MferDatesFragment into a MferDatesInjector with a new MferDatesModule, so each create
 * call gets its own cached biomonitor provider.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.mfer.dates.MferDatesFragment;

import mfer.MferDatesModule;

public final class MferDatesSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;

    public MferDatesSubcomponentFactory(JoinAppComponent component, AppComponentInjector injectorFactory) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type fails this cast. Null is caught by requireNonNull before the injector is
        // built with the fragment as its seed.
        MferDatesFragment seed = (MferDatesFragment) instance;
        Objects.requireNonNull(seed);
        return new MferDatesInjector(component, new MferDatesModule(), seed);
    }
}
