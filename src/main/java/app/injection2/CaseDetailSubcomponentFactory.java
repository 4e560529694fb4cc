/*
 * Creates a CaseDetailSubcomponent for a case-detail activity, after casting the seed and
 * rejecting null.
 */
package app.injection2;

import java.util.Objects;

import app.cases.detail.DefaultLimitSupplier;
import dagger.android.AndroidInjector;
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity;

public final class CaseDetailSubcomponentFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityModule;

    public CaseDetailSubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object seed) {

        CaseDetailActivity self = (CaseDetailActivity) seed;

        Objects.requireNonNull(self);

        // A new DefaultLimitSupplier is made on each call, so every activity gets its own supplier
        // and its own memoized controller.
        return new CaseDetailSubcomponent(appComponent, activityModule, new DefaultLimitSupplier(), self);
    }
}
