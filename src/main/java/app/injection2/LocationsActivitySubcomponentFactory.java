/*
 * Builds a case-locations subcomponent on each create call, passing the fragment and a new
 * CaseLocationsModule, so each subcomponent has its own module and its own cached providers.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.locations.CaseLocationsModule;
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment;

// 생성된 서브컴포넌트 팩토리
public final class LocationsActivitySubcomponentFactory implements AndroidInjector.Factory {

	public final JoinAppComponent appComponent;
	public final AppComponentInjector module;

	public LocationsActivitySubcomponentFactory(
			JoinAppComponent appComponentImpl,
			AppComponentInjector activityModule) {

		this.appComponent = appComponentImpl;
		this.module = activityModule;
	}

	@Override
	public final AndroidInjector create(Object activity) {
		CaseLocationsFragment fragment = (CaseLocationsFragment) activity;
		// Null passes the cast above and is rejected here before any module or subcomponent is
		// built; other types fail at the cast.
		Objects.requireNonNull(fragment);
		return new LocationsActivitySubcomponent(appComponent, new CaseLocationsModule(), fragment);
	}
}
