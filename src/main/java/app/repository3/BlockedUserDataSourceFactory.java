/*
 * Dagger factory with no dependencies; the holder gives one shared factory, but each get call
 * builds a new BlockedUserLocalDataSourceImpl.
 */
package app.repository3;

import jp.co.prirevia.join.database.data.blocked_user.BlockedUserLocalDataSourceImpl;

import dagger.internal.Factory;

public final class BlockedUserDataSourceFactory implements Factory {

    public static final class SingletonHolder {

        public static final BlockedUserDataSourceFactory INSTANCE = new BlockedUserDataSourceFactory();
    }

    @Override
    public final Object get() {
        return new BlockedUserLocalDataSourceImpl();
    }
}
