package app.messages

/**
 * A form's request state for its screen: [Loading] once the form is sent, or the field (an F) whose
 * value the view model changed.
 */
class ConfirmDialogFragment<F> : LiveEvent<Any>() {
    class Loading
}
