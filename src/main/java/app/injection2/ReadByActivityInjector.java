/*
 * Injects a ReadByActivity. The constructor derives a memoized message id from the activity
 * through the given PatientSearchModule and pairs it with the component's message service and an
 * XmppServiceFactory. It then memoizes the resulting view model factory. Each inject copies the
 * component-level services into the activity and assigns that factory, the same instance on every
 * call to one injector.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.di.factories.TelephonyManagerFactory;
import app.di.factories.XmppServiceFactory;
import app.inject.message.MessageListFactory;
import app.inject.message.ReadByViewModelFactory;
import app.presentation.exam.PatientSearchModule;
import jp.co.prirevia.join.presentation.chat.room.readby.ReadByActivity;

public final class ReadByActivityInjector implements AndroidInjector {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;
    public InstanceFactory activityHolder;
    public Provider<String> messageIdProvider;
    public XmppServiceFactory xmppServiceFactory;
    public Provider<ReadByViewModelFactory> viewModelFactoryProvider;

    public ReadByActivityInjector(
            JoinAppComponent component,
            AppComponentInjector parent,
            PatientSearchModule provider,
            ReadByActivity activity) {
        this.component = component;
        this.parent = parent;
        // activityHolder and xmppServiceFactory must both be assigned before the providers that
        // receive them are constructed, or those providers would hold null.
        this.activityHolder = (InstanceFactory) InstanceFactory.create(activity);
        this.messageIdProvider = (Provider) DoubleCheck.provider(new TelephonyManagerFactory(provider, this.activityHolder, 1));
        // Not wrapped in DoubleCheck, so whatever this factory yields is not cached here; it is
        // passed as a raw Provider to MessageListFactory.
        this.xmppServiceFactory = new XmppServiceFactory(component.userTokenProvider, component.userByPhoneFetcher);
        this.viewModelFactoryProvider = DoubleCheck.provider(new MessageListFactory(this.messageIdProvider, component.messageService, (Provider) this.xmppServiceFactory));
    }

    @Override
    public final void inject(Object instance) {
        // A wrong type fails on this cast before any field is written.
        ReadByActivity activity = (ReadByActivity) instance;
        activity.analyticsTracker = component.analyticsTracker.get();
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(parent);
        activity.applicationInformation = component.applicationInformation.get();
        activity.applicationUpdateManager = component.applicationUpdateManager.get();
        activity.caseLocationTracker = component.locationSource.get();
        activity.externalInteractionManager = component.externalInteractionManagerProvider.get();
        // Built and discarded; the result is never used.
        DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories(), ImmutableMap.of());
        activity.userSessionEnforcer = component.userSessionEnforcer.get();
        activity.viewModelFactory = viewModelFactoryProvider.get();
    }
}
