/*
 * Turns each DicomViewerActivity passed to create into a new DicomViewerSubcomponent that holds
 * the shared component and module plus a fresh DicomViewerModule.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import animation.factory.DicomViewerModule;
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity;

public final class DicomViewerInjectorFactory implements AndroidInjector.Factory {
	public final JoinAppComponent component;
	public final AppComponentInjector module;

	public DicomViewerInjectorFactory(JoinAppComponent component, AppComponentInjector module) {
		super();
		this.component = component;
		this.module = module;
	}

	@Override
	public final AndroidInjector create(Object instance) {
		DicomViewerActivity activity = (DicomViewerActivity) instance;
		// A null instance passes the cast and is rejected here with NullPointerException; another
		// type fails earlier, at the cast, with ClassCastException.
		Objects.requireNonNull(activity);
		return new DicomViewerSubcomponent(this.component, this.module, new DicomViewerModule(), activity);
	}
}
