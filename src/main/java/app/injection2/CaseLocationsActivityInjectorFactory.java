/*
 * Creates one CaseLocationsActivityInjector per activity, each with its own LocationsPlaceholder,
 * so the case id memoized inside it belongs to that activity alone.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.evmeria.tracking.location.CaseLocationsActivity;
import jp.co.prirevia.join.presentation.evmeria.tracking.location.LocationsPlaceholder;

public final class CaseLocationsActivityInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public CaseLocationsActivityInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        // Rejects null with NullPointerException; the cast below then rejects any other type with
        // ClassCastException.
        Objects.requireNonNull(activity);
        return new CaseLocationsActivityInjector(this.component, this.parent, new LocationsPlaceholder(), (CaseLocationsActivity) activity);
    }
}
