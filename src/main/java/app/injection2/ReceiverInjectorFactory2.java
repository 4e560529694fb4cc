/*
 * Turns an EnterpriseLoginFragment into a RegionContextMembersInjector for it. Because create
 * builds the module anew on each call, two fragments never share an EnterpriseLoginModule
 * instance, and the app component is the only component handed on.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import enterprise.login.EnterpriseLoginFragment;
import animation.factory.EnterpriseLoginModule;

public final class ReceiverInjectorFactory2 implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;

    public ReceiverInjectorFactory2(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
    }

    /**
     * Accepts only an EnterpriseLoginFragment, and null throws. The fragment and a new
     * EnterpriseLoginModule go to RegionContextMembersInjector.
     */
    @Override
    public final AndroidInjector create(Object o) {
        EnterpriseLoginFragment instance = (EnterpriseLoginFragment) o;
        Objects.requireNonNull(instance);
        return new RegionContextMembersInjector(appComponent, new EnterpriseLoginModule(), instance);
    }
}
