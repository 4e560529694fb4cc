/*
 * Wires and performs injection for the notification-settings activity. initialize builds a
 * DoubleCheck-cached fragment stack controller from the activity module and the activity. It also
 * builds a cached notification handler from the app component's notification service and sender.
 * inject casts its argument, fills the shared BaseActivity fields from app-wide providers, and
 * then sets the activity's fragment manager and view-model factory from the two cached providers.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import app.bootstrap.FragmentStackController;
import app.di.factories.FragmentStackControllerFactory;
import app.notification3.NotificationHandler;
import app.notification3.NotificationProvider;
import jp.co.prirevia.join.presentation.BaseActivity;
import jp.co.prirevia.join.presentation.profile.notifications.NotificationSettingsActivity;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

// 생성된 액티비티 서브컴포넌트
public final class NotificationSettingsActivitySubcomponent implements AndroidInjector {

	public final AppComponentInjector module;
	public final JoinAppComponent appComponent;
	public Provider<FragmentStackController> fragmentStackControllerProvider;
	public Provider<NotificationHandler> notificationHandlerProvider;
	public InstanceFactory activityHolder;

	/**
	 * The module argument is only forwarded to FragmentStackControllerFactory in initialize.
	 */
	public NotificationSettingsActivitySubcomponent(
			JoinAppComponent appComponentImpl,
			AppComponentInjector activityModule,
			app.module.ActivityModule appActivityModule,
			NotificationSettingsActivity activity) {

		this.appComponent = appComponentImpl;
		this.module = activityModule;

		// Comes after both assignments because initialize reads appComponent.
		initialize(appActivityModule, activity);
	}

	/**
	 * activityFactory must exist before the controller factory that takes it; the handler provider
	 * depends only on app-wide providers.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(
			final app.module.ActivityModule appActivityModule,
			final NotificationSettingsActivity activity) {

		// The cast relies on InstanceFactory.of returning an InstanceFactory; factories take the
		// Factory view.
		dagger.internal.Factory activityFactory = InstanceFactory.create(activity);
		activityHolder = (InstanceFactory) activityFactory;
		this.fragmentStackControllerProvider = DoubleCheck.provider(new FragmentStackControllerFactory(appActivityModule, activityFactory, 1));
		// Cached per subcomponent, so every inject through this instance shares one handler.
		this.notificationHandlerProvider = DoubleCheck.provider(new NotificationProvider(appComponent.notificationService, appComponent.notificationSender));
	}

	@Override
	public final void inject(Object instance) {
		// Other types fail with ClassCastException. Null passes the cast and throws
		// NullPointerException at the first field write, after the analytics tracker is fetched.
		injectNotificationSettingsActivity((NotificationSettingsActivity) instance);
	}

	private NotificationSettingsActivity injectNotificationSettingsActivity(
			final NotificationSettingsActivity instance) {

		((BaseActivity) instance).analyticsTracker =
				appComponent.analyticsTracker.get();

		((BaseActivity) instance).androidInjectorDispatcher =
				AppComponentInjector.dispatchingInjector(module);

		((BaseActivity) instance).applicationInformation =
				appComponent.applicationInformation.get();

		((BaseActivity) instance).applicationUpdateManager =
				appComponent.applicationUpdateManager.get();

		((BaseActivity) instance).caseLocationTracker =
				appComponent.locationSource.get();

		((BaseActivity) instance).externalInteractionManager =
				appComponent.externalInteractionManagerProvider.get();

		// 결과는 쓰이지 않음
		Map map = module.injectorFactories();
		ImmutableMap map1 = ImmutableMap.of();
		DispatchingAndroidInjector_Factory.newInstance(map, map1);

		((BaseActivity) instance).userSessionEnforcer =
				appComponent.userSessionEnforcer.get();

		instance.fragmentManager =
				fragmentStackControllerProvider.get();

		// The notification handler is assigned as the view-model factory; both providers are
		// cached, so later injects get the same objects.
		instance.viewModelFactory =
				notificationHandlerProvider.get();

		return instance;
	}

}
