/*
 * Produces an injector for a QuadaRaFragment without keeping the fragment itself; the fragment is
 * only checked.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.home.quadara.QuadaRaFragment;

/**
 * Makes a new QuadaRaFragmentInjector that holds only the component.
 */
public final class QuadaRaFragmentInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public QuadaRaFragmentInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // The cast runs first, so a non-QuadaRaFragment throws ClassCastException and null throws
        // NullPointerException; neither the fragment nor the parent reaches the injector.
        Objects.requireNonNull((QuadaRaFragment) fragment);
        return new QuadaRaFragmentInjector(this.component);
    }
}
