/*
 * A StringResolver shared through INSTANCE that ignores both arguments and always returns null.
 */
package animation.factory;

public final class NullStringResolver implements StringResolver {
    public static final NullStringResolver INSTANCE = new NullStringResolver();

    @Override
    public final String resolve(String first, String second) {
        return null;
    }
}
