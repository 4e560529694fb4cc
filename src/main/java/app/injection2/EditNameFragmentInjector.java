/*
 * Builds the view model factory for an EditUserInfoDialogFragment from the fragment itself, a
 * CurrentValueProvider module and several component providers, and stores it in the fragment on
 * inject. Each intermediate provider is wrapped by DoubleCheck, so its value is computed once per
 * injector and reused afterwards.
 */
package app.injection2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import app.editname.CurrentValueProvider;
import app.editname.EditNamePresenterFactory;
import app.editname.EditUserInfoDialogFragment;
import app.editname.EditUserInfoViewModelFactory;
import jp.co.prirevia.join.presentation.common.editname.UserInfo;
import app.di.factories.RegionContextFactory;

public final class EditNameFragmentInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public dagger.internal.InstanceFactory fragmentInstance;
    public Provider<UserInfo> userInfoProvider;
    public Provider<String> currentValue;
    public Provider<EditUserInfoViewModelFactory> viewModelProvider;

    public EditNameFragmentInjector(JoinAppComponent component, CurrentValueProvider module, EditUserInfoDialogFragment fragment) {
        this.component = component;
        this.fragmentInstance = (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(fragment);
        // The lambda defers module.provide(fragment) until the first get call. After that,
        // DoubleCheck returns the cached string instead of calling the module again.
        this.currentValue = dagger.internal.DoubleCheck.provider(() -> module.provide(fragment));
        this.userInfoProvider = dagger.internal.DoubleCheck.provider((Provider) new RegionContextFactory(module, fragmentInstance, 2));
        // Reads currentValue and userInfoProvider, so it has to stay after both assignments.
        // Moving it earlier would pass null providers into the factory.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new EditNamePresenterFactory(
                currentValue,
                userInfoProvider,
                component.useCaseFactory,
                component.stringResourceProvider,
                component.errorPresenter,
                component.presentationComponentFactory
        ));
    }

    @Override
    public final void inject(Object obj) {
        EditUserInfoDialogFragment fragment = (EditUserInfoDialogFragment) obj;
        component.analyticsTrackerProvider.get();
        Objects.requireNonNull(fragment);
        fragment.viewModelFactory = viewModelProvider.get();
    }
}
