/*
 * Injects an AddContactActivity. The constructor builds a chain of providers from the shared
 * component once. Each inject call then copies component-level services into the activity's fields
 * and hands it the view model factory. The constructor must finish before inject, because inject
 * reads viewModelFactoryProvider, which is built from the two fields set just above it. The view
 * model factory is memoized, so every inject on the same injector gives the same instance.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import app.contact.presentation.AddContactViewModelFactory;
import app.contact.presentation.ChatUseCaseFactory;
import dagger.internal.DoubleCheck;
import app.di.switching.SwitchingFactory;
import app.domain.provider.ContactRepositoryProvider;
import jp.co.prirevia.join.presentation.contact.AddContactActivity;

public final class AddContactActivityInjector implements AndroidInjector {

    public final JoinAppComponent component;
    public final AppComponentInjector parent;
    public ContactRepositoryProvider contactRepositoryProvider;
    public SwitchingFactory switchingFactory;
    public Provider<AddContactViewModelFactory> viewModelFactoryProvider;

    public AddContactActivityInjector(JoinAppComponent component, AppComponentInjector parent) {
        this.component = component;
        this.parent = parent;
        this.contactRepositoryProvider = new ContactRepositoryProvider(component.userRepository, component.phoneNumberUtil, 0);
        this.switchingFactory = SwitchingFactory.create(component.contactRepository);
        // ChatUseCaseFactory receives the current values of contactRepositoryProvider and
        // switchingFactory, so those two assignments must come first; if they were moved below, it
        // would be handed null.
        this.viewModelFactoryProvider = DoubleCheck.provider(new ChatUseCaseFactory(this.contactRepositoryProvider, this.switchingFactory, component.useCaseFactory, component.stringResourceProvider, component.errorPresenter, component.presentationComponentFactory));
    }

    @Override
    public final void inject(Object activity) {
        // A non-AddContactActivity argument fails here with ClassCastException before any field is
        // set.
        AddContactActivity it = (AddContactActivity)activity;
        it.analyticsTracker = component.analyticsTracker.get();
        it.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(parent);
        it.applicationInformation = component.applicationInformation.get();
        it.applicationUpdateManager = component.applicationUpdateManager.get();
        it.caseLocationTracker = component.locationSource.get();
        it.externalInteractionManager = component.externalInteractionManagerProvider.get();
        // Built and discarded; the result is never used.
        DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories(), ImmutableMap.of());
        it.userSessionEnforcer = component.userSessionEnforcer.get();
        it.viewModelFactory = viewModelFactoryProvider.get();
    }
}
