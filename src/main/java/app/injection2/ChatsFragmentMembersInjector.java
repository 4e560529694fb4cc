/*
 * Supplies a ChatsFragment with two view model factories. The constructor builds six helpers
 * around the app component's chatRepository alone, one from chatRepository plus userTokenProvider,
 * and one around termsOfUseRepository. It then joins them with messageNotificationHandler into a
 * single DoubleCheck provider, so the chats view model factory is created once per injector. The
 * terms-of-use factory, by contrast, is rebuilt on every inject call from fresh provider reads.
 */
package app.injection2;

import app.chat.GetChatsUseCaseFactory;
import app.chat.ListenerFactory;
import app.chat.ReplyFactory;
import app.chat.UseCaseFactory;
import app.inject.notification.ChatsViewModelFactory;
import app.inject.notification.NotificationHandlerFactory;
import dagger.android.AndroidInjector;
import app.factory.data.SwitchingRepositoryProvider;
import dagger.internal.DoubleCheck;
import app.draft.ServiceFactory;
import java.util.Objects;
import javax.inject.Provider;
import jp.co.prirevia.join.presentation.home.chats.ChatsFragment;
import app.legal.TermsOfUseViewModelFactory;
import app.liveview.ProviderFactory;
import app.repository2.RepositoryFactory;
import terms.TermsOfUseAccessor;
import terms.TermsOfUseFlowProvider;
import terms.TermsOfUseStarter;
import terms.TermsOfUseSyncer;
import app.domain.provider.UserNotificationHolder;

public final class ChatsFragmentMembersInjector implements AndroidInjector<ChatsFragment> {
  public final JoinAppComponent appComponent;
  public ProviderFactory termsOfUseRepository;
  public GetChatsUseCaseFactory chatRepositoryFactory;
  public ListenerFactory chatPagingSource;
  public ReplyFactory chatLocalSource;
  public SwitchingRepositoryProvider chatRemoteSource;
  public UseCaseFactory chatSyncSource;
  public ServiceFactory chatNotificationMapper;
  public RepositoryFactory chatMessageMapper;
  public Provider<ChatsViewModelFactory> chatViewModelProvider;

  public ChatsFragmentMembersInjector(JoinAppComponent appComponent) {
    this.appComponent = appComponent;
    this.termsOfUseRepository = new ProviderFactory(appComponent.termsOfUseRepository, 2);
    this.chatRepositoryFactory =
        GetChatsUseCaseFactory.create(appComponent.chatRepository, appComponent.userTokenProvider);
    this.chatPagingSource = new ListenerFactory(appComponent.chatRepository, 0);
    this.chatLocalSource = new ReplyFactory(appComponent.chatRepository, 0);
    this.chatRemoteSource = new SwitchingRepositoryProvider(appComponent.chatRepository, 1);
    this.chatSyncSource = new UseCaseFactory(appComponent.chatRepository, 0);
    this.chatNotificationMapper = new ServiceFactory(appComponent.chatRepository, 1);
    this.chatMessageMapper = new RepositoryFactory(appComponent.chatRepository, 1);
    // Assigned last since it takes all eight helper fields above, and any of them assigned after
    // this line would reach the factory as null.
    this.chatViewModelProvider =
        DoubleCheck.provider(
            new NotificationHandlerFactory(
                appComponent.messageNotificationHandler,
                termsOfUseRepository,
                chatRepositoryFactory,
                chatPagingSource,
                chatLocalSource,
                chatRemoteSource,
                chatSyncSource,
                chatNotificationMapper,
                chatMessageMapper));
  }

  @Override
  public final void inject(ChatsFragment fragment) {
    appComponent.analyticsTracker.get();
    // A null fragment throws NullPointerException here, before any of its fields are set.
    Objects.requireNonNull(fragment);
    // Comes from the DoubleCheck provider, so every fragment injected by this injector receives
    // the same factory instance.
    fragment.viewModelFactory = chatViewModelProvider.get();
    // A new TermsOfUseViewModelFactory is built on every inject call, so two injected fragments
    // never share this one, unlike viewModelFactory. The four terms-of-use wrappers each take
    // their own read of termsOfUseRepository.
    fragment.touViewModelFactory =
        new TermsOfUseViewModelFactory(
            new TermsOfUseFlowProvider(appComponent.termsOfUseRepository.get()),
            new TermsOfUseAccessor(appComponent.termsOfUseRepository.get()),
            new TermsOfUseSyncer(appComponent.termsOfUseRepository.get()),
            new TermsOfUseStarter(appComponent.termsOfUseRepository.get()),
            new UserNotificationHolder(appComponent.userRepository.get()));
    appComponent.messageNotificationHandler.get();
  }
}
