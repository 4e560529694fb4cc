/*
 * Returns a new NotificationSettingsInjector for each NotificationSettingsFragment; that injector
 * is built from the component alone.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment;

public final class NotificationSettingsInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent component;
  public final AppComponentInjector parentInjector;

  public NotificationSettingsInjectorFactory(JoinAppComponent component, AppComponentInjector parentInjector) {
    this.component = component;
    this.parentInjector = parentInjector;
  }

  @Override
  public final AndroidInjector create(Object o) {
    // A wrong type stops at the cast and null stops at requireNonNull, so create never returns an
    // injector for either.
    Objects.requireNonNull((NotificationSettingsFragment) o);
    return new NotificationSettingsInjector(component);
  }
}
