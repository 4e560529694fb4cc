/*
 * Injects an image-edit activity using only app-wide providers. The subcomponent keeps no
 * per-activity state, so inject only casts its argument and fills the BaseActivity fields. Each
 * field is read from the app component, except the dispatcher, which comes from the injector
 * module.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import jp.co.prirevia.join.presentation.BaseActivity;
import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity;

// 생성된 액티비티 서브컴포넌트
public final class ImageEditActivitySubcomponent implements AndroidInjector {

	public final JoinAppComponent appComponent;
	public final AppComponentInjector module;

	public ImageEditActivitySubcomponent(
			JoinAppComponent appComponentImpl,
			AppComponentInjector activityModule) {

		this.appComponent = appComponentImpl;
		this.module = activityModule;
	}

	@Override
	public final void inject(Object instance) {
		// A null argument passes the cast and throws NullPointerException at the first field
		// write; any other type fails here with ClassCastException.
		injectImageEditActivity((ImageEditActivity) instance);
	}

	private ImageEditActivity injectImageEditActivity(
			final ImageEditActivity instance) {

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

		return instance;
	}

}
