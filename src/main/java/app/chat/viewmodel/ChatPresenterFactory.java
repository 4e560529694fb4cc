/*
 * Assembles the chat screen's use-case bundle on demand. The constructor keeps fifteen providers
 * without calling any of them. Each get() call then pulls one value from every provider and passes
 * them in a fixed order to a new ChatViewModelUseCases. Whether two bundles share an instance
 * depends only on what each provider returns.
 */
package app.chat.viewmodel;

import app.chat.ChatHistoryUseCase;
import app.chat.ChatNotificationUseCase;
import app.chat.ChatRepositoryHolder;
import app.chat.ChatServiceUser;
import app.chat.ChatUserUseCase;

import app.usecase.factory.GroupLeaveUseCase;
import app.usecase.factory.GroupMemberFetchUseCase;

import app.domain.provider.ContactLookup;

import di.chat.DraftDeleteUseCase;
import di.chat.DraftLoadUseCase;
import di.chat.DraftSaveUseCase;

import tenant.TenantLookup;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.chat.CheckIfHavingSiteOrStreamUseCase;
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase;
import jp.co.prirevia.join.domain.usecase.user.BlockUserUseCase;

/**
 * Builds a ChatViewModelUseCases bundle from fifteen providers, each named after the parameter
 * it fills.
 */
public final class ChatPresenterFactory implements dagger.internal.Factory {
    /**
     * None of these provider fields is read except in get(), and the constructor fills each
     * exactly once.
     */
    public final Provider<GetChatUseCase> getChatUseCaseProvider;
    public final Provider<ChatUserUseCase> getChatAsFlowProvider;
    public final Provider<DraftLoadUseCase> loadDraftMessageProvider;
    public final Provider<DraftDeleteUseCase> deleteDraftMessageProvider;
    public final Provider<DraftSaveUseCase> saveDraftMessageProvider;
    /**
     * Despite its name, this field holds a ChatHistoryUseCase provider, and the next one holds a
     * ChatNotificationUseCase provider. get() passes values by position, so the declared types
     * decide what ChatViewModelUseCases receives, not the field names.
     */
    public final Provider<ChatHistoryUseCase> muteChatProvider;
    public final Provider<ChatNotificationUseCase> unmuteChatProvider;
    public final Provider<GroupLeaveUseCase> leaveGroupProvider;
    public final Provider<ChatRepositoryHolder> deleteChatProvider;
    public final Provider<ChatServiceUser> markChatAsReadProvider;
    public final Provider<CheckIfHavingSiteOrStreamUseCase> checkSiteOrStreamProvider;
    public final Provider<TenantLookup> getTenantProvider;
    public final Provider<ContactLookup> addUserAsContactProvider;
    public final Provider<BlockUserUseCase> blockUserUseCaseProvider;
    public final Provider<GroupMemberFetchUseCase> getGroupSettingsProvider;

    /**
     * The parameter order here is the injector's; ChatViewModelUseCases takes the draft save before
     * the draft delete, which get() passes in that order. Adding, removing or reordering a
     * dependency means changing this constructor, the matching field and the get() call together.
     */
    public ChatPresenterFactory(Provider<GetChatUseCase> getChatUseCaseProvider, Provider<ChatUserUseCase> getChatAsFlowProvider, Provider<DraftLoadUseCase> loadDraftMessageProvider, Provider<DraftDeleteUseCase> deleteDraftMessageProvider, Provider<DraftSaveUseCase> saveDraftMessageProvider, Provider<ChatHistoryUseCase> muteChatProvider, Provider<ChatNotificationUseCase> unmuteChatProvider, Provider<GroupLeaveUseCase> leaveGroupProvider, Provider<ChatRepositoryHolder> deleteChatProvider, Provider<ChatServiceUser> markChatAsReadProvider, Provider<CheckIfHavingSiteOrStreamUseCase> checkSiteOrStreamProvider, Provider<TenantLookup> getTenantProvider, Provider<ContactLookup> addUserAsContactProvider, Provider<BlockUserUseCase> blockUserUseCaseProvider, Provider<GroupMemberFetchUseCase> getGroupSettingsProvider) {
        // Only stores references; building the factory calls no provider, so dependency
        // construction is deferred to get().
        this.getChatUseCaseProvider = getChatUseCaseProvider;
        this.getChatAsFlowProvider = getChatAsFlowProvider;
        this.loadDraftMessageProvider = loadDraftMessageProvider;
        this.deleteDraftMessageProvider = deleteDraftMessageProvider;
        this.saveDraftMessageProvider = saveDraftMessageProvider;
        this.muteChatProvider = muteChatProvider;
        this.unmuteChatProvider = unmuteChatProvider;
        this.leaveGroupProvider = leaveGroupProvider;
        this.deleteChatProvider = deleteChatProvider;
        this.markChatAsReadProvider = markChatAsReadProvider;
        this.checkSiteOrStreamProvider = checkSiteOrStreamProvider;
        this.getTenantProvider = getTenantProvider;
        this.addUserAsContactProvider = addUserAsContactProvider;
        this.blockUserUseCaseProvider = blockUserUseCaseProvider;
        this.getGroupSettingsProvider = getGroupSettingsProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a fresh bundle and calls each provider once, left to right. The draft
        // providers are called load, then save, then delete, which differs from the constructor's
        // delete-then-save order.
        return new ChatViewModelUseCases(this.getChatUseCaseProvider.get(), this.getChatAsFlowProvider.get(), this.loadDraftMessageProvider.get(), this.saveDraftMessageProvider.get(), this.deleteDraftMessageProvider.get(), this.muteChatProvider.get(), this.unmuteChatProvider.get(), this.leaveGroupProvider.get(), this.deleteChatProvider.get(), this.markChatAsReadProvider.get(), this.checkSiteOrStreamProvider.get(), this.getTenantProvider.get(), this.addUserAsContactProvider.get(), this.blockUserUseCaseProvider.get(), this.getGroupSettingsProvider.get());
    }
}
