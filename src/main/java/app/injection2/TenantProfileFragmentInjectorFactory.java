/*
 * Creates a TenantProfileSubcomponent for a RequestToJoinTenantDialogFragment; the subcomponent
 * gets only the component, not the fragment or the parent.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.tenant.RequestToJoinTenantDialogFragment;

public final class TenantProfileFragmentInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;

    public TenantProfileFragmentInjectorFactory(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // The cast runs first: a fragment of another type throws ClassCastException and null
        // throws NullPointerException, before any subcomponent is created.
        Objects.requireNonNull((RequestToJoinTenantDialogFragment) fragment);
        return new TenantProfileSubcomponent(this.component);
    }
}
