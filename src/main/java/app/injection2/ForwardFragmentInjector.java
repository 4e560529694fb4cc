/*
 * Injects a ForwardFragment with a memoized view-model factory. The constructor assembles the
 * factory's inputs from app-level sources: a contact-based provider, a groups use case built on
 * the group and invitation repositories, an indexed factory over the stamp local source, and an
 * error-presenter use case. It passes these, with the message service, to ChatViewModelFactory.
 * Because DoubleCheck wraps the result, every fragment injected through one instance of this class
 * shares one factory.
 */
package app.injection2;

import app.analytics.AnalyticsTracker;
import app.inject.chat.ChatViewModelFactory;
import app.inject.chat.ForwardViewModelFactory;
import app.inject.core.ModuleProviderFactory;
import factories.IndexedSwitchFactory;
import dagger.internal.DoubleCheck;
import app.usecase.factory.GetGroupsUseCaseFactory;
import app.usecase.factory.UseCaseSwitchFactory;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.activities.chat.forward.ForwardFragment;
import jp.co.prirevia.join.application.ApplicationFactory;

public final class ForwardFragmentInjector implements dagger.android.AndroidInjector {
  public Provider<ForwardViewModelFactory> forwardUseCaseProvider;
  public final JoinAppComponent component;
  public GetGroupsUseCaseFactory forwardRepository;
  public UseCaseSwitchFactory forwardSource;
  public ModuleProviderFactory mediaRepositoryProvider;
  public ApplicationFactory forwardUseCase;
  public IndexedSwitchFactory forwardMapper;
  public ForwardFragmentInjector(JoinAppComponent component) {
    this.component = component;
    this.mediaRepositoryProvider = ModuleProviderFactory.of(component.contactRepository);
    this.forwardUseCase = ApplicationFactory.of(component.groupRepository, component.invitationRepository);
    // Depends on forwardUseCase, so that field must be assigned before this line.
    this.forwardRepository = new GetGroupsUseCaseFactory(forwardUseCase);
    this.forwardMapper = new IndexedSwitchFactory(component.stampLocalSource, 1);
    this.forwardSource = UseCaseSwitchFactory.create(component.errorPresenter);
    // The constructor arguments are all built above, so this line must stay last in the
    // constructor.
    this.forwardUseCaseProvider = DoubleCheck.provider(new ChatViewModelFactory(component.messageService, mediaRepositoryProvider, forwardRepository, forwardMapper, forwardSource));
  }


  @Override
  public final void inject(Object target) {
    ForwardFragment instance = (ForwardFragment) target;
    // Fetched but not injected into the fragment.
    AnalyticsTracker tracker = component.analyticsTracker.get();
    // A null target passes the cast and fails here with a NullPointerException, before the factory
    // is requested.
    Objects.requireNonNull(instance);
    instance.viewModelFactory = forwardUseCaseProvider.get();
  }

}
