package app.task2;

/**
 * Base for {@link TaskSuccessCallback} implementations with empty cancel and finish handlers.
 */
public abstract class NoOpTaskCallback extends BackgroundTask.CallbackAdapter implements TaskSuccessCallback {
}
