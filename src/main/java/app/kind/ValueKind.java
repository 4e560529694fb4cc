/*
 * Base type for value kinds; Empty is a subclass with no members.
 */
package app.kind;

public abstract class ValueKind {

    public static final class Empty extends ValueKind {
    }
}
