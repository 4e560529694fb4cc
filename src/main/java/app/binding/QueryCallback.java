/*
 * Single-method callback reporting whether query submission is currently enabled.
 */
package app.binding;

public interface QueryCallback {
    boolean isSubmitEnabled();
}
