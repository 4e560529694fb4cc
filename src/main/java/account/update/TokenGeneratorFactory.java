/*
 * Dagger factory with one shared holder instance; each get call still builds a new TokenGenerator.
 */
package account.update;

import dagger.internal.Factory;

public final class TokenGeneratorFactory implements Factory {

    public static final class SingletonHolder {

        public static final TokenGeneratorFactory INSTANCE = new TokenGeneratorFactory();
    }

    @Override
    public final Object get() {
        return new TokenGenerator();
    }
}
