/*
 * create rejects a null activity with NullPointerException. Otherwise it returns a new
 * AddContactActivityInjector built from the appComponent and activityModule given at construction,
 * so each call yields a fresh injector over the same two components.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.contact.AddContactActivity;

public final class AddContactSubcomponentFactory
    implements AndroidInjector.Factory<AddContactActivity> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;

  public AddContactSubcomponentFactory(
      JoinAppComponent appComponent, AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  @Override
  public final AndroidInjector<AddContactActivity> create(AddContactActivity addContactActivity) {
    Objects.requireNonNull(addContactActivity);
    return new AddContactActivityInjector(appComponent, activityModule);
  }
}
