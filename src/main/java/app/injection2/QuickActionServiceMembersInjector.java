/*
 * Sets four QuickActionService fields on each inject call: the message service from its provider,
 * and three use cases built new each time around invitationRepository or caseRepository.
 */
package app.injection2;

import app.cases.usecase.FetchCasesUseCase;
import dagger.android.AndroidInjector;
import app.invitation.InvitationStatusFetcher;
import app.invitation.SendInvitation;
import jp.co.prirevia.join.service.QuickActionService;

public final class QuickActionServiceMembersInjector implements AndroidInjector<QuickActionService> {
  public final JoinAppComponent appComponent;

  public QuickActionServiceMembersInjector(JoinAppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(QuickActionService service) {
    service.messageService = appComponent.messageService.get();
    // Accept and reject each take their own read of invitationRepository, so the two use cases are
    // separate objects on every call.
    service.acceptInvitationUseCase =
        new SendInvitation(appComponent.invitationRepository.get());
    service.rejectInvitationUseCase =
        new InvitationStatusFetcher(appComponent.invitationRepository.get());
    appComponent.errorPresenter.get();
    service.refreshOpenCasesUseCase = new FetchCasesUseCase(appComponent.caseRepository.get());
  }
}
