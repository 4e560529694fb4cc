/*
 * Builds a DicomBrowserInjector for each DicomBrowserActivity, passing a new TimeListProvider and
 * the activity so that the injector's identifier providers read that activity.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;

import app.ui.biomonitortime.TimeListProvider;
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity;

public final class DicomBrowserInjectorFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public DicomBrowserInjectorFactory(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector create(final Object instance) {
        // A wrong type fails with ClassCastException and null with NullPointerException before any
        // injector is constructed. A new TimeListProvider is made on each create call.
        final DicomBrowserActivity activity = (DicomBrowserActivity) instance;
        Objects.requireNonNull(activity);
        return new DicomBrowserInjector(appComponent, activityComponent, new TimeListProvider(), activity);
    }

}
