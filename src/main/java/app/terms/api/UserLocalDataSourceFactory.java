/*
 * Returns a new UserLocalDataSourceImpl on each get; the single factory instance lives in
 * FactoryHolder and is created when that class first initializes.
 */
package app.terms.api;

import dagger.internal.Factory;

import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl;

public final class UserLocalDataSourceFactory implements Factory {

    public static final class FactoryHolder {
        public static final UserLocalDataSourceFactory instance = new UserLocalDataSourceFactory();
    }

    @Override
    public Object get() {
        return new UserLocalDataSourceImpl();
    }
}
