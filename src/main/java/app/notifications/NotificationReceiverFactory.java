/*
 * Dagger factory that assembles a `NotificationReceiver` from nine providers. They supply a
 * `Logger` and eight handlers for messages, calls, tracker events, group actions, users, chat,
 * contacts and `EvmeRia` notifications. The constructor only stores the providers. Each `get()`
 * calls every provider exactly once, in field order, and returns a new receiver. Whether receivers
 * share handler instances is therefore decided by the providers' own scoping, not here.
 */
package app.notifications;

import javax.inject.Provider;

import jp.co.prirevia.join.receivers.notifications.NotificationReceiver;
import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler;
import jp.co.prirevia.join.receivers.notifications.chat.ChatNotificationHandler;
import jp.co.prirevia.join.receivers.notifications.evmeria.EvmeRiaNotificationHandler;
import jp.co.prirevia.join.receivers.notifications.contact.ContactNotificationHandler;
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler;
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler;
import jp.co.prirevia.join.receivers.notifications.user.UserNotificationHandler;

import logging.Logger;

import tracker.TrackerNotificationHandler;

/**
 * Implements `dagger.internal.Factory` as a raw type, so `get()` is declared to return `Object`
 * rather than `NotificationReceiver`.
 */
public final class NotificationReceiverFactory implements dagger.internal.Factory {
    public final Provider<Logger> loggerProvider;
    public final Provider<MessageNotificationHandler> messageHandlerProvider;
    public final Provider<CallNotificationHandler> callHandlerProvider;
    public final Provider<TrackerNotificationHandler> trackerHandlerProvider;
    public final Provider<GroupActionNotificationHandler> groupHandlerProvider;
    public final Provider<UserNotificationHandler> userHandlerProvider;
    public final Provider<ChatNotificationHandler> chatHandlerProvider;
    public final Provider<ContactNotificationHandler> contactHandlerProvider;
    public final Provider<EvmeRiaNotificationHandler> evmeRiaHandlerProvider;

    /**
     * Keeps every provider unresolved, so building this factory creates no handler and no
     * `Logger`.
     */
    public NotificationReceiverFactory(Provider<Logger> loggerProvider, Provider<MessageNotificationHandler> messageHandlerProvider, Provider<CallNotificationHandler> callHandlerProvider, Provider<TrackerNotificationHandler> trackerHandlerProvider, Provider<GroupActionNotificationHandler> groupHandlerProvider, Provider<UserNotificationHandler> userHandlerProvider, Provider<ChatNotificationHandler> chatHandlerProvider, Provider<ContactNotificationHandler> contactHandlerProvider, Provider<EvmeRiaNotificationHandler> evmeRiaHandlerProvider) {
        this.loggerProvider = loggerProvider;
        this.messageHandlerProvider = messageHandlerProvider;
        this.callHandlerProvider = callHandlerProvider;
        this.trackerHandlerProvider = trackerHandlerProvider;
        this.groupHandlerProvider = groupHandlerProvider;
        this.userHandlerProvider = userHandlerProvider;
        this.chatHandlerProvider = chatHandlerProvider;
        this.contactHandlerProvider = contactHandlerProvider;
        this.evmeRiaHandlerProvider = evmeRiaHandlerProvider;
    }

    /**
     * If any provider throws, no receiver is built and the providers before it have already been
     * invoked.
     */
    @Override
    public final Object get() {
        // Arguments follow the constructor order: Logger, message handler, call handler,
        // the tracker handler, then the group, user, chat, contact and clinical-case handlers.
        // Every type differs, so swapping two fails to compile.
        return new NotificationReceiver(
                loggerProvider.get(),
                messageHandlerProvider.get(),
                callHandlerProvider.get(),
                trackerHandlerProvider.get(),
                groupHandlerProvider.get(),
                userHandlerProvider.get(),
                chatHandlerProvider.get(),
                contactHandlerProvider.get(),
                evmeRiaHandlerProvider.get());
    }
}
