/*
 * Injects a CallsFragment with a view-model factory built from the call repository and the call
 * history repository, plus the app-wide call notification handler. The constructor wraps the
 * factory provider only once, so every fragment injected through one instance of this class
 * receives the same factory.
 */
package app.injection2;

import app.analytics.AnalyticsTracker;
import app.call.invite.CallsViewModelFactory;
import dagger.internal.DoubleCheck;
import app.di.factory.RepositoryFactory;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.call.history.CallsFragment;

public final class CallsFragmentInjector implements dagger.android.AndroidInjector {
  public Provider<CallsViewModelFactory> callsPresenterProvider;
  public final JoinAppComponent component;
  public CallsFragmentInjector(JoinAppComponent component) {
    this.component = component;
    // DoubleCheck memoizes the provider, so the first get() builds the factory and later calls
    // return that same object.
    this.callsPresenterProvider = (Provider) DoubleCheck.provider(new RepositoryFactory(component.callRepository, component.callHistoryRepository, 1));
  }


  @Override
  public final void inject(Object target) {
    CallsFragment instance = (CallsFragment) target;
    // Fetched but not injected into the fragment.
    AnalyticsTracker tracker = component.analyticsTracker.get();
    // A null target passes the cast above and stops here with a NullPointerException, before any
    // field is set.
    Objects.requireNonNull(instance);
    instance.viewModelFactory = callsPresenterProvider.get();
    instance.callNotificationHandler = component.callNotificationHandler.get();
  }

}
