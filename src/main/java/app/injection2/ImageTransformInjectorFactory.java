/*
 * Builds a new ImageTransformSubcomponent for each create call, from the shared component and
 * module only.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity;

public final class ImageTransformInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public ImageTransformInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object instance) {
		// The activity is only cast and checked and is not passed on: null throws
		// NullPointerException, and other classes throw ClassCastException.
		Objects.requireNonNull((ImageTransformActivity) instance);
		return new ImageTransformSubcomponent(this.component, this.module);
	}
}
