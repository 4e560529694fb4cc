package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.editname.EditUserInfoDialogFragment;
import app.editname.CurrentValueProvider;

public final class ForwardActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public ForwardActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object fragment) {
    // Only an EditUserInfoDialogFragment is accepted. Other types fail the cast, null fails
    // requireNonNull, and each call gets a new CurrentValueProvider module.
    EditUserInfoDialogFragment dialogFragment = (EditUserInfoDialogFragment) fragment;
    Objects.requireNonNull(dialogFragment);
    return new EditNameFragmentInjector(appComponent, new CurrentValueProvider(), dialogFragment);
  }
}
