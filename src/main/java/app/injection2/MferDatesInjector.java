/*
 * Gives a MferDatesFragment its view-model factory. The constructor wraps the module and the seed
 * fragment in a cached provider for an IBiomonitor. Each inject call builds a new
 * MferDatesViewModelFactory around that single biomonitor.
 */
package app.injection2;

import app.analytics.AnalyticsTracker;

import dagger.android.AndroidInjector;

import app.di.factories.AccountManagerFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.mfer.dates.MferDatesFragment;
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor;

import mfer.MferDatesModule;

import mferdates.MferDatesViewModelFactory;

public final class MferDatesInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public InstanceFactory fragmentHolder;
    public Provider<IBiomonitor> biomonitorProvider;

    public MferDatesInjector(JoinAppComponent component, MferDatesModule module, MferDatesFragment seed) {
        this.component = component;
        dagger.internal.Factory seedFactory = InstanceFactory.create(seed);
        this.fragmentHolder = (InstanceFactory) seedFactory;
        // The provider reads the seed fragment given here, not the object later passed to inject,
        // and DoubleCheck keeps its first result.
        this.biomonitorProvider = (Provider) DoubleCheck.provider(new AccountManagerFactory(module, seedFactory, 1));
    }

    @Override
    public final void inject(Object object) {
        MferDatesFragment instance = (MferDatesFragment) object;
        AnalyticsTracker analyticsTracker = this.component.analyticsTrackerProvider.get();
        // Null passes the cast above, so this check is what rejects it, before the field is
        // written.
        Objects.requireNonNull(instance);
        instance.viewModelFactory = new MferDatesViewModelFactory(this.biomonitorProvider.get());
    }
}
