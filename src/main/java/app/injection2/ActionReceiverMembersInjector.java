/*
 * Fills an ActionReceiver's notifyAppService field from the app component's notificationService
 * provider on every inject call, and keeps no other state.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import jp.co.prirevia.join.receivers.ActionReceiver;

public final class ActionReceiverMembersInjector implements AndroidInjector<ActionReceiver> {
  public final JoinAppComponent appComponent;

  public ActionReceiverMembersInjector(JoinAppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(ActionReceiver receiver) {
    receiver.notifyAppService = appComponent.notificationService.get();
  }
}
