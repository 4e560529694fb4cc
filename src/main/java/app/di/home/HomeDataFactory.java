package app.di.home;

import app.cases.usecase.FetchCaseUseCase;
import app.domain.provider.UserDeviceHolder;
import app.domain.provider.UserLastSeenFetcher;
import app.domain.provider.UserTokenProvider;
import app.inject.core.ContactListUseCase;
import app.inject.core.ContactLookupUseCase;
import app.invitation.DeclineInvitation;
import app.usecase.factory.GroupDetailUseCase;
import app.usecase.factory.GroupUpdateUseCase;

import device2.DeviceRepositoryHolder;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase;
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase;
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase;

import tenant.TenantListObserver;
import tenant.TenantRepositoryHost;
import tenant.TenantSyncer;

/**
 * Gathers sixteen use case and repository dependencies into one HomeViewModelUseCases, which
 * HomeScreenFactory then takes through a single provider.
 */
public final class HomeDataFactory implements dagger.internal.Factory {
    public final Provider<UserTokenProvider> chatRepository;
    public final Provider<ContactListUseCase> chatService;
    public final Provider<UserLastSeenFetcher> chatDataSource;
    public final Provider<DeviceRepositoryHolder> invitationService;
    public final Provider<GetChatsUseCase> getChatsUseCase;
    public final Provider<GetChatUseCase> getChatUseCase;
    public final Provider<GetInvitationsUseCase> getInvitationsUseCase;
    public final Provider<ContactLookupUseCase> messageService;
    public final Provider<GroupUpdateUseCase> notificationPublisher;
    public final Provider<DeclineInvitation> messageMapper;
    public final Provider<UserDeviceHolder> messageDataSource;
    public final Provider<TenantSyncer> resourceProvider;
    public final Provider<TenantListObserver> preferenceStore;
    public final Provider<TenantRepositoryHost> localStorage;
    public final Provider<GroupDetailUseCase> notificationManager;
    public final Provider<FetchCaseUseCase> imageLoader;

    /**
     * Stores the providers without invoking them; the first dependency values are created when
     * get() runs.
     */
    public HomeDataFactory(
            Provider<UserTokenProvider> chatRepository,
            Provider<ContactListUseCase> chatService,
            Provider<UserLastSeenFetcher> chatDataSource,
            Provider<DeviceRepositoryHolder> invitationService,
            Provider<GetChatsUseCase> getChatsUseCase,
            Provider<GetChatUseCase> getChatUseCase,
            Provider<GetInvitationsUseCase> getInvitationsUseCase,
            Provider<ContactLookupUseCase> messageService,
            Provider<GroupUpdateUseCase> notificationPublisher,
            Provider<DeclineInvitation> messageMapper,
            Provider<UserDeviceHolder> messageDataSource,
            Provider<TenantSyncer> resourceProvider,
            Provider<TenantListObserver> preferenceStore,
            Provider<TenantRepositoryHost> localStorage,
            Provider<GroupDetailUseCase> notificationManager,
            Provider<FetchCaseUseCase> imageLoader
    ) {
        this.chatRepository = chatRepository;
        this.chatService = chatService;
        this.chatDataSource = chatDataSource;
        this.invitationService = invitationService;
        this.getChatsUseCase = getChatsUseCase;
        this.getChatUseCase = getChatUseCase;
        this.getInvitationsUseCase = getInvitationsUseCase;
        this.messageService = messageService;
        this.notificationPublisher = notificationPublisher;
        this.messageMapper = messageMapper;
        this.messageDataSource = messageDataSource;
        this.resourceProvider = resourceProvider;
        this.preferenceStore = preferenceStore;
        this.localStorage = localStorage;
        this.notificationManager = notificationManager;
        this.imageLoader = imageLoader;
    }

    @Override
    public Object get() {
        // Every get() builds a new HomeViewModelUseCases and calls all sixteen providers once
        // each, left to right in this list. Arguments are positional and follow the
        // HomeViewModelUseCases constructor, so a reordering there must be mirrored here; if two
        // parameters ever share a type, the compiler will not catch a swap.
        return new HomeViewModelUseCases(
                chatRepository.get(),
                chatService.get(),
                chatDataSource.get(),
                invitationService.get(),
                getChatsUseCase.get(),
                getChatUseCase.get(),
                getInvitationsUseCase.get(),
                messageService.get(),
                notificationPublisher.get(),
                messageMapper.get(),
                messageDataSource.get(),
                resourceProvider.get(),
                preferenceStore.get(),
                localStorage.get(),
                notificationManager.get(),
                imageLoader.get()
        );
    }
}
