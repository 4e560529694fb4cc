/*
 * Injects an MferMonitorFragment with its view-model factory. The constructor wraps the app
 * component's tenant repository in a RepositoryFactory and feeds it to a ProviderSwitchFactory
 * behind DoubleCheck. As a result, one view-model factory instance is built per subcomponent and
 * reused by every inject.
 */
package app.injection2;

import java.util.Objects;

import javax.inject.Provider;

import mfer.monitor.ui.MferMonitorViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import app.repository2.RepositoryFactory;
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment;
import app.inject.core.ProviderSwitchFactory;
import app.analytics.AnalyticsTracker;

public final class MferMonitorSubcomponent implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public Provider<MferMonitorViewModelFactory> monitorPresenterProvider;

    public RepositoryFactory tenantRepositoryFactory;

    public MferMonitorSubcomponent(JoinAppComponent appComponent) {
        this.appComponent = appComponent;
        tenantRepositoryFactory = new RepositoryFactory(appComponent.tenantRepository, 2);
        monitorPresenterProvider = DoubleCheck.provider(new ProviderSwitchFactory(tenantRepositoryFactory, 2));
    }

    @Override
    public void inject(Object inst) {
        MferMonitorFragment instance = (MferMonitorFragment) inst;
        // Obtained but not injected into the fragment
        AnalyticsTracker analyticsTracker = appComponent.analyticsTracker.get();
        // A null argument passes the cast and is rejected here, before any field is written.
        Objects.requireNonNull(instance);
        instance.viewModelFactory = monitorPresenterProvider.get();
    }
}
