/*
 * Creates a MessageSenderViewModelFactory on each get() by resolving three stored providers
 * (message service, analytics tracker and UI message factory) and passing them in that order. The
 * constructor resolves nothing, so the providers are read lazily.
 */
package app.chat.message;

import app.analytics.AnalyticsTracker;
import app.messages.UiMessageFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.message.MessageApplicationService;

public final class MessageControllerFactory implements dagger.internal.Factory {
    public final Provider<MessageApplicationService> messageService;
    public final Provider<AnalyticsTracker> analyticsTracker;
    public final Provider<UiMessageFactory> messageBuilder;

    public MessageControllerFactory(Provider<MessageApplicationService> messageService,
                                    Provider<AnalyticsTracker> analyticsTracker,
                                    Provider<UiMessageFactory> messageBuilder) {
        this.messageService = messageService;
        this.analyticsTracker = analyticsTracker;
        this.messageBuilder = messageBuilder;
    }

    @Override
    public Object get() {
        // A new instance is returned per call, and any sharing comes only from the providers' own
        // scopes.
        return new MessageSenderViewModelFactory(
                messageService.get(),
                analyticsTracker.get(),
                messageBuilder.get()
        );
    }
}
