/*
 * Creates a fresh barcode-reader injector on each create call from the stored app component and
 * injector module.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.barcode.BarcodeReaderActivity;

// 생성된 서브컴포넌트 팩토리
public final class BarcodeReaderActivitySubcomponentFactory implements AndroidInjector.Factory {

	public final JoinAppComponent appComponent;
	public final AppComponentInjector module;

	public BarcodeReaderActivitySubcomponentFactory(
			JoinAppComponent appComponentImpl,
			AppComponentInjector activityModule) {

		this.appComponent = appComponentImpl;
		this.module = activityModule;
	}

	@Override
	public final AndroidInjector create(Object arg0) {
		// A non-barcode object fails the cast with ClassCastException; null passes the cast and is
		// stopped by requireNonNull. The activity is checked but not passed to the injector.
		Objects.requireNonNull((BarcodeReaderActivity) arg0);
		return new BarcodeReaderInjector(appComponent, module);
	}
}
