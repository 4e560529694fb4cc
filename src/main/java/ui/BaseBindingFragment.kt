/*
 * Gives injected fragments a view binding that subclasses store and clear; clearing runs after
 * onDestroyView, and getBinding throws when no binding is held.
 */
package ui

abstract class BaseBindingFragment<T : androidx.viewbinding.ViewBinding>: InjectedFragment() {

    abstract fun findBinding(): T?

    abstract fun clearBinding()

    final override fun onDestroyView() {
        super.onDestroyView()
        clearBinding()
    }

    protected fun getBinding(): T {
        return findBinding()!!
    }

    protected fun requireBinding(): T = getBinding()
}
