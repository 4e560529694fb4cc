/*
 * Applies the same binding lifecycle to injected dialog fragments: clearBinding runs after
 * onDestroyView, and getBinding throws when no binding is held.
 */
package ui

abstract class BaseBindingInjectedFragment<T: androidx.viewbinding.ViewBinding>: InjectedDialogFragment() {

    abstract fun findBinding(): T?

    abstract fun clearBinding()

    final override fun onDestroyView() {
        super.onDestroyView()
        clearBinding()
    }

    protected fun getBinding(): T {
        return findBinding()!!
    }
}
