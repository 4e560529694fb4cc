package jp.co.prirevia.join.receivers.notifications.group;

import app.cases.usecase.FetchCasesUseCase;

import app.chat.BlockChatUseCase;
import app.chat.DeleteChatUseCase;

import app.invitation.ResendInvitation;
import app.invitation.SendInvitation;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.notification.NotificationApplicationService;
import jp.co.prirevia.join.domain.usecase.group.DeleteGroupUseCase;
import jp.co.prirevia.join.domain.usecase.group.FetchGroupUseCase;
import jp.co.prirevia.join.domain.usecase.group.RefreshAlreadyAcceptedInvitationUseCase;
import jp.co.prirevia.util.notification.JoinNotificationManager;

import logging.Logger;

/**
 * Injection factory that builds a GroupActionNotificationHandler from eleven providers, one per
 * constructor argument.
 */
public final class GroupActionNotificationHandlerFactory implements Factory {

    public final Provider<JoinNotificationManager> notificationHelperProvider;

    public final Provider<NotificationApplicationService> notificationServiceProvider;

    /**
     * The generic type decides what this provider supplies; it becomes the handler's third
     * constructor argument.
     */
    public final Provider<SendInvitation> groupRepositoryProvider;

    public final Provider<ResendInvitation> groupInvitationRepositoryProvider;

    public final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

    public final Provider<FetchGroupUseCase> fetchGroupUseCaseProvider;

    public final Provider<RefreshAlreadyAcceptedInvitationUseCase> refreshAlreadyAcceptedInvitationUseCaseProvider;

    public final Provider<BlockChatUseCase> notificationChatProvider;

    public final Provider<DeleteChatUseCase> notificationGroupProvider;

    public final Provider<FetchCasesUseCase> notificationUserProvider;

    public final Provider<Logger> notificationSettingsProvider;

    /**
     * Providers are only stored here and are not resolved until get(), so the dependencies can be
     * created after this factory exists.
     */
    public GroupActionNotificationHandlerFactory(
            Provider<JoinNotificationManager> notificationHelperProvider,
            Provider<NotificationApplicationService> notificationServiceProvider,
            Provider<SendInvitation> groupRepositoryProvider,
            Provider<ResendInvitation> groupInvitationRepositoryProvider,
            Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
            Provider<FetchGroupUseCase> fetchGroupUseCaseProvider,
            Provider<RefreshAlreadyAcceptedInvitationUseCase> refreshAlreadyAcceptedInvitationUseCaseProvider,
            Provider<BlockChatUseCase> notificationChatProvider,
            Provider<DeleteChatUseCase> notificationGroupProvider,
            Provider<FetchCasesUseCase> notificationUserProvider,
            Provider<Logger> notificationSettingsProvider) {
        this.notificationHelperProvider = notificationHelperProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.groupInvitationRepositoryProvider = groupInvitationRepositoryProvider;
        this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
        this.fetchGroupUseCaseProvider = fetchGroupUseCaseProvider;
        this.refreshAlreadyAcceptedInvitationUseCaseProvider = refreshAlreadyAcceptedInvitationUseCaseProvider;
        this.notificationChatProvider = notificationChatProvider;
        this.notificationGroupProvider = notificationGroupProvider;
        this.notificationUserProvider = notificationUserProvider;
        this.notificationSettingsProvider = notificationSettingsProvider;
    }

    /**
     * Every call builds a new handler and calls get() on each provider again. Whether the
     * dependencies are shared between handlers depends on how each provider is scoped.
     */
    @Override
    public Object get() {
        // The arguments keep the field order, which matches the handler constructor. When adding a
        // dependency, extend the fields, the constructor and this call together.
        return new GroupActionNotificationHandler(
                notificationHelperProvider.get(),
                notificationServiceProvider.get(),
                groupRepositoryProvider.get(),
                groupInvitationRepositoryProvider.get(),
                deleteGroupUseCaseProvider.get(),
                fetchGroupUseCaseProvider.get(),
                refreshAlreadyAcceptedInvitationUseCaseProvider.get(),
                notificationChatProvider.get(),
                notificationGroupProvider.get(),
                notificationUserProvider.get(),
                notificationSettingsProvider.get()
        );
    }
}
