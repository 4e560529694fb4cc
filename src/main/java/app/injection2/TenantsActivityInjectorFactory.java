/*
 * Builds the injector for a TenantsActivity. It checks the type and rejects null, then returns a
 * new TenantsActivityInjector holding only the two components.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.tenant.TenantsActivity;

public final class TenantsActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public TenantsActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object activity) {
    // A wrong type fails the cast and null fails requireNonNull. The activity is not passed to the
    // injector.
    Objects.requireNonNull((TenantsActivity) activity);
    return new TenantsActivityInjector(appComponent, activityComponent);
  }
}
