/*
 * Maps two strings to a resolved string, which may be null.
 */
package animation.factory;

public interface StringResolver {
    public String resolve(String first, String second);
}
