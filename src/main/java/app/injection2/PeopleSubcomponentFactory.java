/*
 * Checks that the argument is a non-null PeopleFragment and returns a new PeopleInjector built
 * only from the app component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.people.PeopleFragment;

public final class PeopleSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;

    public PeopleSubcomponentFactory(JoinAppComponent component, AppComponentInjector injectorFactory) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The fragment is not kept. A new injector, with new cached providers, is made on each
        // call.
        Objects.requireNonNull((PeopleFragment) instance);
        return new PeopleInjector(component);
    }
}
