/*
 * Provides the view-model factory for an ExamsFragment. initialize builds a helper from the app's
 * tenant repository and wraps an InvitationUseCaseFactory over it in DoubleCheck. inject then
 * assigns the cached result to the fragment.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import app.draft.ServiceFactory;
import app.exams.ExamsViewModelFactory;
import app.invitation.InvitationUseCaseFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.home.exams.ExamsFragment;

public final class ExamsFragmentSubcomponent implements AndroidInjector {
  public final JoinAppComponent appComponent;

  public app.draft.ServiceFactory examsHolder;

  public Provider<ExamsViewModelFactory> examsPresenter;

  public ExamsFragmentSubcomponent(JoinAppComponent appComponent) {
    this.appComponent = appComponent;
    initialize();
  }

  private void initialize() {
    // Made from the app's tenantRepository and not memoized itself. It must exist before
    // examsPresenter, which takes it.
    this.examsHolder = ServiceFactory.create(appComponent.tenantRepository);
    // The 1 is passed to InvitationUseCaseFactory unchanged. DoubleCheck limits this subcomponent
    // to one ExamsViewModelFactory.
    this.examsPresenter = DoubleCheck.provider(new InvitationUseCaseFactory(examsHolder, 1));
  }

  @Override
  public final void inject(Object arg0) {
    injectExamsFragment((ExamsFragment) arg0);
  }

  private ExamsFragment injectExamsFragment(ExamsFragment instance) {
    // The tracker is resolved but not assigned.
    appComponent.analyticsTracker.get();
    Objects.requireNonNull(instance);
    // The first get creates the factory and later injections reuse it.
    instance.viewModelFactory = examsPresenter.get();
    return instance;
  }
}
