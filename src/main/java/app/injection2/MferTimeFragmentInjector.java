/*
 * Provides an MferTimeFragment with a BiomonitorViewModelFactory. The constructor wraps the
 * fragment in an InstanceFactory and, through the TimeListProvider, derives two memoized values
 * from it: an IBiomonitor and a device id string. inject builds a new view model factory from
 * those cached values on each call.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.mfer.time.MferTimeFragment;
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor;

import app.ui.biomonitortime.BiomonitorViewModelFactory;
import app.ui.biomonitortime.TimeListProvider;
import app.di.factories.PackageManagerFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.inject.core.MferTimeProviderFactory;

public final class MferTimeFragmentInjector implements AndroidInjector {
    public final JoinAppComponent appComponent;
    public InstanceFactory fragmentComponent;
    public Provider<IBiomonitor> biomonitor;
    public Provider<String> deviceId;

    public MferTimeFragmentInjector(JoinAppComponent appComponent, TimeListProvider timeListProvider, MferTimeFragment mferTimeFragment) {
        this.appComponent = appComponent;

        dagger.internal.Factory fragmentFactory = InstanceFactory.create(mferTimeFragment);
        this.fragmentComponent = (InstanceFactory) fragmentFactory;
        // biomonitor takes the Factory reference and deviceId takes the InstanceFactory field, but
        // both are the same holder object.
        this.biomonitor = (Provider) DoubleCheck.provider(new MferTimeProviderFactory(timeListProvider, fragmentFactory));
        deviceId = (Provider) DoubleCheck.provider(new PackageManagerFactory(timeListProvider, fragmentComponent, 1));
    }

    @Override
    public final void inject(Object o) {
        // A wrong type fails the cast; null passes it and is rejected by requireNonNull.
        MferTimeFragment instance = (MferTimeFragment) o;
        appComponent.analyticsTracker.get();
        Objects.requireNonNull(instance);
        // Only the view model factory is new per inject; the biomonitor and device id come from
        // DoubleCheck and stay the same for this injector.
        instance.viewModelFactory = new BiomonitorViewModelFactory(biomonitor.get(), deviceId.get());
    }
}
