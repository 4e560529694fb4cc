/*
 * Factory that returns a new DraftMessageLocalDataSourceImpl on every get() call, with one shared
 * factory instance held in SingletonHolder.
 */
package app.chat.factory;

import dagger.internal.Factory;

import jp.co.prirevia.join.database.data.chat.DraftMessageLocalDataSourceImpl;

public final class DraftMessageLocalDataSourceFactory implements Factory {
    @Override
    public final Object get() {
        return new DraftMessageLocalDataSourceImpl();
    }

    public static final class SingletonHolder {
        public static final DraftMessageLocalDataSourceFactory INSTANCE = new DraftMessageLocalDataSourceFactory();
    }

}
