/*
 * Builds the injector for a ForwardActivity. It checks the type and rejects null, then returns a
 * new ForwardActivityInjector holding only the two components.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.activities.chat.forward.ForwardActivity;

public final class ForwardActivityInjectorFactory2 implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public ForwardActivityInjectorFactory2(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object activity) {
    // A wrong type fails the cast and null fails requireNonNull. The activity is not kept.
    Objects.requireNonNull((ForwardActivity) activity);
    return new ForwardActivityInjector(appComponent, activityComponent);
  }
}
