/*
 * Creates a sharing subcomponent on each create call. The fragment is only type- and null-checked,
 * since the subcomponent is built from the app component alone.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.sharing.ContactPickerFragment;

// 생성된 서브컴포넌트 팩토리
public final class SharingActivitySubcomponentFactory implements AndroidInjector.Factory {

	public final JoinAppComponent appComponent;
	public final AppComponentInjector module;

	public SharingActivitySubcomponentFactory(
			JoinAppComponent appComponentImpl,
			AppComponentInjector activityModule) {

		this.appComponent = appComponentImpl;
		this.module = activityModule;
	}

	@Override
	public final AndroidInjector create(Object arg0) {
		// Non-picker objects fail the cast; null passes it and is stopped by requireNonNull.
		Objects.requireNonNull((ContactPickerFragment) arg0);
		return new SharingActivitySubcomponent(appComponent);
	}
}
