/*
 * Wires and performs injection for a contact-picker fragment. The constructor chains factories
 * over the app component's contact, group and invitation repository providers into one
 * DoubleCheck-cached view-model factory. inject fetches the analytics tracker, checks that the
 * fragment is non-null and assigns that factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.inject.core.ModuleProviderFactory;
import viewmodel.ViewModelFactory;
import app.usecase.factory.GetGroupsUseCaseFactory;
import di.factory.SwitchingProvider;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.application.ApplicationFactory;
import jp.co.prirevia.join.presentation.sharing.ContactPickerFragment;

// 생성된 서브컴포넌트
public final class SharingActivitySubcomponent implements AndroidInjector {
	public final JoinAppComponent appComponent;
	public GetGroupsUseCaseFactory sharingInteractor;
	public ModuleProviderFactory sharingModule;
	public ApplicationFactory sharingUseCase;
	public Provider<ViewModelFactory> sharingPresenterProvider;

	@SuppressWarnings("unchecked")
	public SharingActivitySubcomponent(JoinAppComponent appComponentImpl) {

		this.appComponent = appComponentImpl;
		this.sharingModule = ModuleProviderFactory.of(appComponent.contactRepositoryProvider);
		this.sharingUseCase = ApplicationFactory.of(appComponent.groupRepositoryProvider, appComponent.invitationRepositoryProvider);
		// Needs sharingUseCase from the line above, and both sharingModule and this factory feed
		// the switching provider next, so this order must hold.
		this.sharingInteractor = new GetGroupsUseCaseFactory(sharingUseCase);
		// Only this final provider is cached, giving one view-model factory per subcomponent.
		this.sharingPresenterProvider = DoubleCheck.provider((Provider) new SwitchingProvider(sharingModule, sharingInteractor, 1));
	}

	@Override
	public final void inject(Object instance) {
		injectContactPickerFragment((ContactPickerFragment) instance);
	}

	private ContactPickerFragment injectContactPickerFragment(
			final ContactPickerFragment instance) {

		appComponent.analyticsTracker.get();
		Objects.requireNonNull(instance);
		(instance).viewModelFactory = sharingPresenterProvider.get();

		return instance;
	}

}
