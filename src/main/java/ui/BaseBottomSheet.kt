/*
 * Applies the same binding lifecycle to bottom sheet dialogs, clearing after onDestroyView;
 * getBinding throws when the subclass holds no binding.
 */
package ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheet<T : androidx.viewbinding.ViewBinding>: BottomSheetDialogFragment() {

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
