/*
 * Factory that returns a new ChatLocalDataSourceImpl on every get() call, with one shared factory
 * instance held in SingletonHolder.
 */
package app.chat.factory;

import dagger.internal.Factory;

import jp.co.prirevia.join.database.data.chat.ChatLocalDataSourceImpl;

public final class ChatLocalDataSourceFactory implements Factory {
    @Override
    public final Object get() {
        return new ChatLocalDataSourceImpl();
    }

    public static final class SingletonHolder {
        public static final ChatLocalDataSourceFactory INSTANCE = new ChatLocalDataSourceFactory();
    }

}
