/*
 * Creates an image-edit subcomponent on each create call after checking that the argument is a
 * non-null image-edit activity; the activity is not passed on, since that subcomponent's
 * constructor takes only the app component and module.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.media.imageedit.ImageEditActivity;

// 생성된 서브컴포넌트 팩토리
public final class ImageEditActivitySubcomponentFactory implements AndroidInjector.Factory {

	public final JoinAppComponent appComponent;
	public final AppComponentInjector module;

	public ImageEditActivitySubcomponentFactory(
			JoinAppComponent appComponentImpl,
			AppComponentInjector activityModule) {

		this.appComponent = appComponentImpl;
		this.module = activityModule;
	}

	@Override
	public final AndroidInjector create(Object arg0) {
		// Null passes the cast and is rejected by requireNonNull; other types fail with
		// ClassCastException.
		Objects.requireNonNull((ImageEditActivity) arg0);
		return new ImageEditActivitySubcomponent(appComponent, module);
	}
}
