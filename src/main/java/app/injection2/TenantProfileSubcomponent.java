/*
 * Wires and performs injection for the request-to-join-tenant dialog. initialize builds a factory
 * over the app's tenant repository, then a DoubleCheck-cached view-model factory from it and other
 * app-wide providers. inject fetches the analytics tracker, checks that the dialog is non-null and
 * assigns that factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import di.chat.ChatComponentFactory;
import app.presentation.map.ServiceFactory;
import app.tenant.RequestToJoinTenantViewModelFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.profile.tenant.RequestToJoinTenantDialogFragment;

// 생성된 서브컴포넌트
public final class TenantProfileSubcomponent implements AndroidInjector {

	public final JoinAppComponent appComponent;
	public Provider<RequestToJoinTenantViewModelFactory> tenantPresenterProvider;
	public ChatComponentFactory tenantRepository;

	public TenantProfileSubcomponent(
			JoinAppComponent appComponentImpl) {

		this.appComponent = appComponentImpl;

		initialize();
	}

	@SuppressWarnings("unchecked")
	private void initialize() {

		this.tenantRepository = new ChatComponentFactory(appComponent.tenantRepository, 1);
		// Built after tenantRepository, which it takes; it is cached, so every inject on this
		// subcomponent shares one view-model factory.
		this.tenantPresenterProvider = DoubleCheck.provider(new ServiceFactory(appComponent.useCaseFactory, tenantRepository, appComponent.stringResourceProvider, appComponent.errorPresenter, appComponent.presentationComponentFactory, 1));
	}

	@Override
	public final void inject(Object instance) {
		injectRequestToJoinTenantDialogFragment((RequestToJoinTenantDialogFragment) instance);
	}

	private RequestToJoinTenantDialogFragment injectRequestToJoinTenantDialogFragment(
			final RequestToJoinTenantDialogFragment instance) {

		appComponent.analyticsTracker.get();
		Objects.requireNonNull(instance);
		(instance).viewModelFactory = tenantPresenterProvider.get();

		return instance;
	}

}
