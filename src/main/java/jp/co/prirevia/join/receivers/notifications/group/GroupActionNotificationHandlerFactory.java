/*
 * Builds a GroupActionNotificationHandler from eleven injected providers. The constructor only
 * stores the providers and resolves nothing. Each get() call asks every provider for one instance
 * and passes the results, by position, into a new handler. Each call therefore returns a fresh
 * handler. Whether the handlers share their dependencies depends only on how each provider is
 * bound.
 */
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

public final class GroupActionNotificationHandlerFactory implements Factory {

    public final Provider<JoinNotificationManager> notificationManagerProvider;

    public final Provider<NotificationApplicationService> notificationServiceProvider;

    /**
     * Supplies the SendInvitation instance that get() passes as the handler's third argument.
     */
    public final Provider<SendInvitation> acceptInvitationUseCaseProvider;

    /**
     * Supplies the ResendInvitation instance that get() passes as the handler's fourth argument.
     */
    public final Provider<ResendInvitation> fetchInvitationUseCaseProvider;

    public final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

    public final Provider<FetchGroupUseCase> fetchGroupUseCaseProvider;

    public final Provider<RefreshAlreadyAcceptedInvitationUseCase> refreshAlreadyAcceptedInvitationUseCaseProvider;

    /**
     * Supplies the BlockChatUseCase instance that get() passes as the handler's eighth argument.
     */
    public final Provider<BlockChatUseCase> refreshChatUseCaseProvider;

    /**
     * Supplies the DeleteChatUseCase instance that get() passes as the handler's ninth argument.
     */
    public final Provider<DeleteChatUseCase> deleteChatOnLocalUseCaseProvider;

    /**
     * Supplies the FetchCasesUseCase instance that get() passes as the handler's tenth argument.
     */
    public final Provider<FetchCasesUseCase> refreshOpenCasesUseCaseProvider;

    public final Provider<Logger> loggerProvider;

    /**
     * Only stores the providers and does not check them for null, so a null provider surfaces as a
     * NullPointerException at the first get() call rather than here.
     */
    public GroupActionNotificationHandlerFactory(
            Provider<JoinNotificationManager> notificationManagerProvider,
            Provider<NotificationApplicationService> notificationServiceProvider,
            Provider<SendInvitation> acceptInvitationUseCaseProvider,
            Provider<ResendInvitation> fetchInvitationUseCaseProvider,
            Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
            Provider<FetchGroupUseCase> fetchGroupUseCaseProvider,
            Provider<RefreshAlreadyAcceptedInvitationUseCase> refreshAlreadyAcceptedInvitationUseCaseProvider,
            Provider<BlockChatUseCase> refreshChatUseCaseProvider,
            Provider<DeleteChatUseCase> deleteChatOnLocalUseCaseProvider,
            Provider<FetchCasesUseCase> refreshOpenCasesUseCaseProvider,
            Provider<Logger> loggerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationServiceProvider = notificationServiceProvider;
        this.acceptInvitationUseCaseProvider = acceptInvitationUseCaseProvider;
        this.fetchInvitationUseCaseProvider = fetchInvitationUseCaseProvider;
        this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
        this.fetchGroupUseCaseProvider = fetchGroupUseCaseProvider;
        this.refreshAlreadyAcceptedInvitationUseCaseProvider = refreshAlreadyAcceptedInvitationUseCaseProvider;
        this.refreshChatUseCaseProvider = refreshChatUseCaseProvider;
        this.deleteChatOnLocalUseCaseProvider = deleteChatOnLocalUseCaseProvider;
        this.refreshOpenCasesUseCaseProvider = refreshOpenCasesUseCaseProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // The argument order here must match the handler's constructor. Each provider's get() runs
        // on every call, so any per-call cost of a dependency is paid each time a handler is
        // built.
        return new GroupActionNotificationHandler(
                notificationManagerProvider.get(),
                notificationServiceProvider.get(),
                acceptInvitationUseCaseProvider.get(),
                fetchInvitationUseCaseProvider.get(),
                deleteGroupUseCaseProvider.get(),
                fetchGroupUseCaseProvider.get(),
                refreshAlreadyAcceptedInvitationUseCaseProvider.get(),
                refreshChatUseCaseProvider.get(),
                deleteChatOnLocalUseCaseProvider.get(),
                refreshOpenCasesUseCaseProvider.get(),
                loggerProvider.get()
        );
    }
}
