/*
 * Immutable holder for a screen's loading, enabled and empty flags, plus a message.
 */
package app.error;

public final class ScreenState2 {
    public final boolean isLoading;
    public final boolean isEnabled;
    public final boolean isEmpty;
    public final String message;

    /**
     * Arguments run isEnabled, message, isLoading, isEmpty, which is not the field order.
     */
    public ScreenState2(boolean isEnabled, String message, boolean isLoading, boolean isEmpty){
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.isEmpty = isEmpty;
        this.message = message;
    }

}
