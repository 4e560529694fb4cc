package common

/** A form screen's field events (ChangePasswordSuccessObserver hands them on). */
class ConfirmResultEvent {
    interface Listener<F> {
        /** The view model changed the value of [field]. */
        fun onFieldChanged(field: F)
    }
}
