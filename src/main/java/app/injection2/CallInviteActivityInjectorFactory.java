/*
 * Builds the injector for a CallInviteActivity. create casts the object, rejects null, and returns
 * a new CallInviteActivitySubcomponent. That subcomponent gets both components, a fresh
 * ConfigProvider module and the activity.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import app.config.ConfigProvider;
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity;

public final class CallInviteActivityInjectorFactory implements AndroidInjector.Factory {
  public final JoinAppComponent appComponent;

  public final AppComponentInjector activityComponent;

  public CallInviteActivityInjectorFactory(JoinAppComponent appComponent, AppComponentInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object activity) {
    // An object of another type throws ClassCastException here. A null is caught by requireNonNull
    // on the next line.
    CallInviteActivity callInviteActivity = (CallInviteActivity) activity;
    Objects.requireNonNull(callInviteActivity);
    return new CallInviteActivitySubcomponent(appComponent, activityComponent, new ConfigProvider(), callInviteActivity);
  }
}
