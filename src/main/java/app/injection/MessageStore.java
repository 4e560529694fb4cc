/*
 * Singleton wrapper holding the single Messages instance injected into it, exposed as the messages
 * field.
 */
package app.injection;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.co.prirevia.joindatabase.data.Messages;

@Singleton
public final class MessageStore {
    public final Messages messages;

    @Inject
    public MessageStore(Messages messages) {
        this.messages = messages;
    }
}
