/*
 * Builds a new PdfSelectionConfirmationActivityInjector for each PdfSelectionConfirmationActivity,
 * passing both the shared component and the activity-level AppComponentInjector.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.media.PdfSelectionConfirmationActivity;

public final class PdfSelectionConfirmationActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public PdfSelectionConfirmationActivitySubcomponentFactory(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The argument must be a non-null PdfSelectionConfirmationActivity. Other types throw
        // ClassCastException and null throws NullPointerException.
        Objects.requireNonNull((PdfSelectionConfirmationActivity) obj);
        return new PdfSelectionConfirmationActivityInjector(component, activityComponent);
    }
}
