/*
 * Binds a spinner of SessionTimeout values and a label to a SessionTimeoutViewModel in both
 * directions. Field changes and setViewModel set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and pushes the label text, the
 * visibilities and the spinner selection to the views. A user's selection flows back through
 * SessionTimeoutSelectionListener into viewModel.timeout, which can mark the timeout bit dirty
 * again through onFieldChange.
 */
package app.databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.bindOnItemSelected
import jp.co.prirevia.join.presentation.model.SessionTimeout
import androidx.databinding.library.R.id.dataBinding
import sessiontimeout.SessionTimeoutAdapter
import sessiontimeout.SessionTimeoutViewModel

/**
 * Data binding for a spinner of session timeouts with an optional label. The spinner selection is
 * bound both ways to the view model's timeout.
 */
class SessionTimeoutSpinnerBinding private constructor(
  containingBinding: DataBindingComponent?,
  element: View,
  restoredState: Array<Any?>
) : SpinnerBinding(
  containingBinding,
  element,
  restoredState[2] as Spinner,
  restoredState[1] as TextView,
) {
  /**
   * Maps the three tagged views under element into an array: index 0 is the root RelativeLayout, 1
   * the label TextView and 2 the Spinner, matching the casts passed to SpinnerBinding.
   */
  constructor(containingBinding: DataBindingComponent?, element: View) : this(
    containingBinding,
    element,
    ViewDataBinding.mapBindings(containingBinding, element, 3, null, null),
  )

  private val selectionListener = SessionTimeoutSelectionListener()

  // Dirty bits: 0x1 label, 0x2 timeout, 0x4 view model, 0x8 one-time listener setup.
  private var dirtyFlags = -1L

  // Clear the view tags and attach this binding to the root view.
  init {
    (restoredState[0] as RelativeLayout).apply { tag = null }
    spinner.apply { tag = null }
    label.apply { tag = null }
    element.setTag(dataBinding, this)
    // invalidateAll replaces the initial -1 with only the setup bit 0x8. That is enough for a full
    // first bind, because both masks 0xd and 0xe in executeBindings include 0x8.
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onFieldChange(resourceIndex: Int, any: Any?, mode: Int): Boolean {
    // resourceIndex is the slot given to updateRegistration in executeBindings: 0 for the label
    // field and 1 for the timeout field. Any other slot is ignored and reports no change.
    when(resourceIndex) {
      0 -> {
        // ObservableField<String> viewModel.label
        return onViewModelLabelChange(any as ObservableField<String>?, mode)
      }
      1 -> {
        // ObservableField<SessionTimeout> viewModel.timeout
        return onViewModelTimeoutChange(any as ObservableField<SessionTimeout>?, mode)
      }
    }
    return false
  }

  override fun setVariable(resurceId: Int, any: Any?): Boolean {
    var variableSet = true
    // Only variable id 20, the view model, is handled here; for any other id the method returns
    // false.
    when(resurceId) {
      // variable id of viewModel
      20 -> {
        setViewModel(any as SessionTimeoutViewModel?)
      }
      else -> variableSet = false
    }
    return variableSet
  }

  override fun setViewModel(viewModel: SessionTimeoutViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      // 0x4 lies in both masks 0xd and 0xe, so a new view model re-registers and re-reads both the
      // label field and the timeout field.
      dirtyFlags = dirtyFlags or 0x4L
    }
    notifyPropertyChanged(20)
    requestRebind()
  }

  // Field id 0 means that all properties changed.
  private fun onViewModelLabelChange(ObservableField: ObservableField<String>?, resourceIndex: Int): Boolean {
    if (resourceIndex == 0) {
      synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }
    return false
  }

  private fun onViewModelTimeoutChange(ObservableField: ObservableField<SessionTimeout>?, resourceIndex: Int): Boolean {
    if (resourceIndex == 0) {
      synchronized(this) {
          dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }
    return false
  }

  override fun executeBindings() {
    // The bits are copied and cleared under the lock, so a change that arrives while the views are
    // being updated sets fresh bits for a later pass.
    var dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }
    var viewModelLabelViewVISIBLEViewGONE = 0
    var labelText: String? = null
    var viewModelTimeout: SessionTimeout? = null
    var viewModelTimeoutViewVISIBLEViewGONE = 0
    val viewModel = this.viewModel
    if (dirtyFlags and 0xfL != 0L) {
      if (dirtyFlags and 0xdL != 0L) {
        val observableField = viewModel?.label
        // Moves slot 0 onto the current view model's label field and drops the observer on any
        // earlier field. With no view model the slot is cleared and the label text is null.
        updateRegistration(0, observableField)
        labelText = observableField?.get()
        val viewModelLabelBoolean = labelText != null
        if (dirtyFlags and 0xdL != 0L) {
          dirtyFlags = if (viewModelLabelBoolean) dirtyFlags or 0x80L else dirtyFlags or 0x40L
        }
        // A null label hides the TextView; any non-null text, even an empty one, shows it.
        viewModelLabelViewVISIBLEViewGONE = if (viewModelLabelBoolean) View.VISIBLE else View.GONE
      }
      if (dirtyFlags and 0xeL != 0L) {
        val observableField2 = viewModel?.timeout
        updateRegistration(1, observableField2)
        viewModelTimeout = observableField2?.get()
        val viewModelTimeoutBoolean = viewModelTimeout != null
        if (dirtyFlags and 0xeL != 0L) {
          dirtyFlags = if (viewModelTimeoutBoolean) dirtyFlags or 0x20L
              else dirtyFlags or 0x10L
        }
          viewModelTimeoutViewVISIBLEViewGONE = if (viewModelTimeoutBoolean) View.VISIBLE
              else View.GONE
      }
    }
    if (dirtyFlags and 0xeL != 0L) {
      spinner.visibility = viewModelTimeoutViewVISIBLEViewGONE

      // Select the bound timeout when the adapter contains it.
      val timeoutAdapter: SessionTimeoutAdapter? = spinner.adapter as? SessionTimeoutAdapter
      if (timeoutAdapter != null) {
          val setPosition = timeoutAdapter.getPosition(viewModelTimeout)
          // A negative position leaves the spinner's current selection as it is.
          if (setPosition >= 0) spinner.setSelection(setPosition)
      }
    }
    if (dirtyFlags and 0x8L != 0L) {
      // The item-selected listener is attached only in passes that carry bit 0x8, and only
      // invalidateAll sets that bit.
      bindOnItemSelected(spinner, selectionListener)
    }
    if (dirtyFlags and 0xdL != 0L) {
      TextViewBindingAdapter.setText(label, labelText)
      label.visibility = viewModelLabelViewVISIBLEViewGONE
    }
  }

  // Writes the spinner's selected timeout back to the view model.
  private inner class SessionTimeoutSelectionListener(
  ) : InverseBindingListener {
    override fun onChange() {
      val timeoutAdapter = spinner.adapter as? SessionTimeoutAdapter
      var spinnerViewSelectedItem: SessionTimeout? = null
      if (timeoutAdapter != null) {
        val selectedItemPosition = spinner.selectedItemPosition
        // An out-of-range position, such as -1 when nothing is selected, or an adapter that is not
        // a SessionTimeoutAdapter leaves the item null, so null is written to the view model.
        if (selectedItemPosition >= 0 && selectedItemPosition < timeoutAdapter.count) {
          spinnerViewSelectedItem = timeoutAdapter.getItem(selectedItemPosition)
        }
      }
      viewModel?.timeout?.set(spinnerViewSelectedItem)
    }
  }
}
