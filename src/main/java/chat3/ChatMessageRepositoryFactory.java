/*
 * Dagger factory with no dependencies that returns a new ChatMessageRepositoryImpl on each get().
 * SingletonHolder supplies one shared factory, created when that holder class is first used.
 */
package chat3;

import dagger.internal.Factory;

import jp.co.prirevia.join.infrastructure.repository.chat.ChatMessageRepositoryImpl;

public final class ChatMessageRepositoryFactory implements Factory {

    @Override
    public final Object get() {
        return new ChatMessageRepositoryImpl();
    }

    public static final class SingletonHolder {
        public static final ChatMessageRepositoryFactory instance = new ChatMessageRepositoryFactory();
    }

}
