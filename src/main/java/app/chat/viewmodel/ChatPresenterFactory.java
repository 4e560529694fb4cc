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
 * Builds a ChatViewModelUseCases bundle from fifteen providers. The field names do not match the
 * types they hold, so go by the generic types. For example, chatRepositoryProvider supplies
 * ChatUserUseCase and chatNotifierProvider supplies TenantLookup.
 */
public final class ChatPresenterFactory implements dagger.internal.Factory {
    public final Provider<GetChatUseCase> getChatUseCaseProvider;
    public final Provider<ChatUserUseCase> chatRepositoryProvider;
    public final Provider<DraftLoadUseCase> chatMessageUseCaseProvider;
    public final Provider<DraftDeleteUseCase> chatEventUseCaseProvider;
    public final Provider<DraftSaveUseCase> chatStateUseCaseProvider;
    public final Provider<ChatHistoryUseCase> userProfileProvider;
    public final Provider<ChatNotificationUseCase> streamStatusProvider;
    public final Provider<GroupLeaveUseCase> moderationUseCaseProvider;
    public final Provider<ChatRepositoryHolder> chatCacheProvider;
    public final Provider<ChatServiceUser> chatSettingsProvider;
    public final Provider<CheckIfHavingSiteOrStreamUseCase> checkSiteOrStreamProvider;
    public final Provider<TenantLookup> chatNotifierProvider;
    public final Provider<ContactLookup> chatAnalyticsProvider;
    public final Provider<BlockUserUseCase> blockUserUseCaseProvider;
    public final Provider<GroupMemberFetchUseCase> chatPermissionProvider;

    /**
     * The parameter order here is the injector's; ChatViewModelUseCases takes the draft save before
     * the draft delete, which get() passes in that order. Adding, removing or reordering a
     * dependency means changing this constructor, the matching field and the get() call together.
     */
    public ChatPresenterFactory(Provider<GetChatUseCase> provider, Provider<ChatUserUseCase> provider2, Provider<DraftLoadUseCase> provider3, Provider<DraftDeleteUseCase> provider4, Provider<DraftSaveUseCase> provider5, Provider<ChatHistoryUseCase> provider6, Provider<ChatNotificationUseCase> provider7, Provider<GroupLeaveUseCase> provider8, Provider<ChatRepositoryHolder> provider9, Provider<ChatServiceUser> provider10, Provider<CheckIfHavingSiteOrStreamUseCase> provider11, Provider<TenantLookup> provider12, Provider<ContactLookup> provider13, Provider<BlockUserUseCase> provider14, Provider<GroupMemberFetchUseCase> provider15) {
        this.getChatUseCaseProvider = provider;
        this.chatRepositoryProvider = provider2;
        this.chatMessageUseCaseProvider = provider3;
        this.chatEventUseCaseProvider = provider4;
        this.chatStateUseCaseProvider = provider5;
        this.userProfileProvider = provider6;
        this.streamStatusProvider = provider7;
        this.moderationUseCaseProvider = provider8;
        this.chatCacheProvider = provider9;
        this.chatSettingsProvider = provider10;
        this.checkSiteOrStreamProvider = provider11;
        this.chatNotifierProvider = provider12;
        this.chatAnalyticsProvider = provider13;
        this.blockUserUseCaseProvider = provider14;
        this.chatPermissionProvider = provider15;
    }

    @Override
    public final Object get() {
        // Each provider is asked again on every call, so the dependencies are not shared between
        // the bundles built here.
        return new ChatViewModelUseCases(this.getChatUseCaseProvider.get(), this.chatRepositoryProvider.get(), this.chatMessageUseCaseProvider.get(), this.chatStateUseCaseProvider.get(), this.chatEventUseCaseProvider.get(), this.userProfileProvider.get(), this.streamStatusProvider.get(), this.moderationUseCaseProvider.get(), this.chatCacheProvider.get(), this.chatSettingsProvider.get(), this.checkSiteOrStreamProvider.get(), this.chatNotifierProvider.get(), this.chatAnalyticsProvider.get(), this.blockUserUseCaseProvider.get(), this.chatPermissionProvider.get());
    }
}
