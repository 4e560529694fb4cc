/*
 * Gives a GroupPickerDialogFragment its view model factory through a chain built once in the
 * constructor. groupRepository and invitationRepository feed an ApplicationFactory, which feeds
 * GetGroupsUseCaseFactory, which feeds a DoubleCheck provider. inject throws NullPointerException
 * on a null fragment and then reads that provider.
 */
package app.injection2;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import join.group.GroupPickerViewModelFactory;
import java.util.Objects;
import javax.inject.Provider;
import jp.co.prirevia.join.application.ApplicationFactory;
import jp.co.prirevia.join.presentation.group.picker.GroupPickerDialogFragment;
import app.usecase.factory.GetGroupsUseCaseFactory;
import app.usecase.factory.UseCaseSwitchFactory;

public final class GroupPickerMembersInjector implements AndroidInjector<GroupPickerDialogFragment> {
  public final JoinAppComponent appComponent;
  public ApplicationFactory groupApplicationService;
  public GetGroupsUseCaseFactory groupPickerUseCase;
  public Provider<GroupPickerViewModelFactory> groupPickerViewModelProvider;

  public GroupPickerMembersInjector(JoinAppComponent appComponent) {
    this.appComponent = appComponent;
    this.groupApplicationService =
        ApplicationFactory.of(appComponent.groupRepository, appComponent.invitationRepository);
    this.groupPickerUseCase = new GetGroupsUseCaseFactory(groupApplicationService);
    // Because of DoubleCheck, every fragment injected through this injector gets the same
    // GroupPickerViewModelFactory instance.
    this.groupPickerViewModelProvider =
        DoubleCheck.provider(new UseCaseSwitchFactory(groupPickerUseCase, 2));
  }

  @Override
  public final void inject(GroupPickerDialogFragment fragment) {
    appComponent.analyticsTracker.get();
    Objects.requireNonNull(fragment);
    fragment.viewModelFactory = groupPickerViewModelProvider.get();
  }
}
