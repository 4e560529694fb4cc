/*
 * Binds a login screen layout to a LoginViewModel's form. Observable form fields are pushed into
 * the views, text edits are written back into the form, and clicks and focus changes are routed
 * back to the view model. A Long bitmask records what changed: onFieldChange and setViewModel set
 * bits, and invalidateAll sets the bit that forces a full refresh. executeBindings takes a
 * snapshot of the mask, clears it, and then refreshes only the views whose bits are set. Click and
 * focus listeners are created once as fields, each carrying an index, and are attached in the
 * first pass; their callbacks land in onItemClick and onIndexSelected, which switch on that index.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import app.binding.setErrorRes
import app.binding.setFocusHandler
import app.ui.listeners.IndexClickHandler
import app.ui.listeners.ItemClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.authentication.login.LoginViewModel
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.R.id.dataBinding

/**
 * mapBindings fills 17 slots, and the ids from sViewsWithIds land in slots 12 to 16. The base
 * constructor receives the cast views from the slots listed here, and the init block takes slots
 * 0, 4, 6 and 7.
 */
class LoginFragmentBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : LoginBinding(component, view, os[10] as MaterialButton, os[2] as TextInputEditText, os[1] as TextInputLayout, os[9] as MaterialButton, os[11] as TextView, os[12] as ImageView, os[5] as RelativeLayout, os[8] as MaterialButton, os[3] as TextInputLayout, os[15] as AutoCompleteTextView), ItemClickHandler.ItemClickCallback, IndexClickHandler.IndexCallback {
  constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds))

  /**
   * Bits 0 to 6 mark the form observables registered in slots 0 to 6, bit 7 (128) marks the view
   * model itself and bit 8 (256) marks a full refresh. The starting -1 is replaced by 256 when
   * init calls invalidateAll.
   */
  var dirtyFlags: Long = -1

  /**
   * Receives the index of the ItemClickHandler that fired: 3 posts dismissed, 4 calls login, and
   * 5, 6 and 7 post the form's selectedRegion to regionSelected, regionLoaded or regionChanged.
   * Nothing happens without a view model, and the region events are skipped while selectedRegion
   * is null.
   */
  override fun onItemClick(index: Int, data: View) {
    val viewModel = mViewModel
    when(index) {
    3 -> if (viewModel != null) {
      viewModel.events.dismissed.post(Unit)
    }
    6 -> if (viewModel != null) {
      val model = viewModel.form.selectedRegion
      if (model != null) {
        viewModel.events.regionLoaded.post(model)
      }
    }
    7 -> if (viewModel != null) {
      val model_1 = viewModel.form.selectedRegion
      if (model_1 != null) {
        viewModel.events.regionChanged.post(model_1)
      }
    }
    5 -> if (viewModel != null) {
      val model_2 = viewModel.form.selectedRegion
      if (model_2 != null) {
        viewModel.events.regionSelected.post(model_2)
      }
    }
    4 -> if (viewModel != null) {
      viewModel.login()
    }
    }
  }

  /**
   * Both focus indexes, 1 from emailInput and 2 from passwordInput, recompute the submit state, so
   * a focus event on either field refreshes it.
   */
  override fun onIndexSelected(index: Int) {
    val viewModel = mViewModel
    when(index) {
    1 -> if (viewModel != null) {
      viewModel.form.updateSubmitState()
    }
    2 -> if (viewModel != null) {
      viewModel.form.updateSubmitState()
    }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    // Reading and clearing under the lock means a change flagged while this pass runs sets fresh
    // bits and gets its own pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }

    var viewModelForm_1: String?
    var viewModelForm_2: Int?
    var viewModelForm_3: String?
    var viewModelForm_4: Boolean
    var viewModelForm_6: Int?
    var viewModelFormIsLoadingInt: Int
    var value_2: Int
    var viewModelFormIsInputEnabledInt: Int
    val viewModel = mViewModel
    // 511 covers bits 0 to 8. When none are set, the defaults below are never applied, because
    // every view update further down tests a mask inside 511.
    if((dirtyFlags and 511L) != 0L) {
      val viewModelForm = if (viewModel != null) viewModel.form else null
      // Each mask is its own bit plus 128 and 256, e.g. 385 = 256 + 128 + 1, so a field is reread
      // when it changed, when the view model was replaced, or on a full refresh.
      if((dirtyFlags and 385L) != 0L) {
        val usernameField = viewModelForm?.usernameField
        // Re-registering slot 0 on each pass that reads it moves the change listener to the
        // current form's usernameField, so a later change reaches onFieldChange with localFieldId
        // 0; a null form leaves the slot with nothing to watch.
        updateRegistration(0, usernameField)
        viewModelForm_1 = usernameField?.get()
      }
      else {
        viewModelForm_1 = null
      }
      if((dirtyFlags and 386L) != 0L) {
        val isLoading = viewModelForm?.isLoading
        updateRegistration(1, isLoading)
        // A missing form or isLoading reads as not loading.
        val value_1 = if (isLoading != null) isLoading.get() else false
        if(value_1) {
          dirtyFlags = dirtyFlags or 0x400L or 0x1000L
        }
        else {
          dirtyFlags = dirtyFlags or 0x200L or 0x800L
        }
        // while loading the button is invisible and the progress bar shows in its place
        if(value_1) {
          viewModelFormIsLoadingInt = 4
        }
        else {
          viewModelFormIsLoadingInt = 0
        }
        // Example: isLoading true gives showPasswordButton 4 and progressBar 0; false gives 0 and
        // 4.
        if(value_1) {
          value_2 = 0
        }
        else {
          value_2 = 4
        }
      }
      else {
        viewModelFormIsLoadingInt = 0
        value_2 = 0
      }
      if((dirtyFlags and 388L) != 0L) {
        val isInputEnabled = viewModelForm?.isInputEnabled
        updateRegistration(2, isInputEnabled)
        val value_3 = if (isInputEnabled != null) isInputEnabled.get() else false
        if(value_3) {
          dirtyFlags = dirtyFlags or 0x4000L
        }
        else {
          dirtyFlags = dirtyFlags or 0x2000L
        }
        // isInputEnabled false or missing gives 8, so rootLayout is gone and takes no space; only
        // true gives 0.
        if(!value_3) {
          viewModelFormIsInputEnabledInt = 8
        }
        else {
          viewModelFormIsInputEnabledInt = 0
        }
      }
      else {
        viewModelFormIsInputEnabledInt = 0
      }
      if((dirtyFlags and 392L) != 0L) {
        val usernameError = viewModelForm?.usernameError
        updateRegistration(3, usernameError)
        // usernameError holds an Int that goes to setErrorRes, and it is null when unset or when
        // there is no form.
        viewModelForm_2 = usernameError?.get()
      }
      else {
        viewModelForm_2 = null
      }
      if((dirtyFlags and 400L) != 0L) {
        val passwordField = viewModelForm?.passwordField
        updateRegistration(4, passwordField)
        viewModelForm_3 = passwordField?.get()
      }
      else {
        viewModelForm_3 = null
      }
      if((dirtyFlags and 416L) != 0L) {
        val isSubmitEnabled = viewModelForm?.isSubmitEnabled
        updateRegistration(5, isSubmitEnabled)
        viewModelForm_4 = if (isSubmitEnabled != null) isSubmitEnabled.get() else false
      }
      else {
        viewModelForm_4 = false
      }
      if((dirtyFlags and 448L) != 0L) {
        val passwordError = viewModelForm?.passwordError
        updateRegistration(6, passwordError)
        viewModelForm_6 = passwordError?.get()
      }
      else {
        viewModelForm_6 = null
      }
    }
    else {
      viewModelForm_4 = false
      viewModelFormIsLoadingInt = 0
      viewModelFormIsInputEnabledInt = 0
      viewModelForm_2 = null
      value_2 = 0
      viewModelForm_3 = null
      viewModelForm_1 = null
      viewModelForm_6 = null
    }
    // Only invalidateAll sets bit 256 here, so listeners are attached in the first pass and again
    // only on later full refreshes; swapping the view model (128) alone does not reattach them.
    if((dirtyFlags and 256L) != 0L) {
      this.loginButton.setOnClickListener(this.regionContainerListener)
      setFocusHandler(this.emailInput, this.emailTextListener)
      // The text watcher calls emailChangedListener after each edit, which copies the text into
      // usernameField.
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailChangedListener)
      this.signUpButton.setOnClickListener(this.regionBottomListener)
      this.errorText.setOnClickListener(this.regionTopListener)
      this.forgotPasswordButton.setOnClickListener(this.forgotPasswordListener)
      setFocusHandler(this.passwordInput, this.emailFocusListener)
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordChangedListener)
      this.showPasswordButton.setOnClickListener(this.loginButtonListener)
    }
    if((dirtyFlags and 385L) != 0L) {
      // TextViewBindingAdapter.setText leaves the view alone when the text already matches, so the
      // copy made by emailChangedListener does not loop back into another edit.
      TextViewBindingAdapter.setText(this.emailInput, viewModelForm_1)
    }
    if((dirtyFlags and 392L) != 0L) {
      setErrorRes(this.emailLayout, viewModelForm_2)
    }
    if((dirtyFlags and 388L) != 0L) {
      this.rootLayout.visibility = viewModelFormIsInputEnabledInt
    }
    if((dirtyFlags and 416L) != 0L) {
      // A missing form gives false, leaving forgotPasswordButton disabled.
      this.forgotPasswordButton.isEnabled = viewModelForm_4
    }
    if((dirtyFlags and 400L) != 0L) {
      TextViewBindingAdapter.setText(this.passwordInput, viewModelForm_3)
    }
    if((dirtyFlags and 386L) != 0L) {
      this.showPasswordButton.visibility = viewModelFormIsLoadingInt
      this.progressBar.visibility = value_2
    }
    if((dirtyFlags and 448L) != 0L) {
      setErrorRes(this.passwordLayout, viewModelForm_6)
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if(dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  /**
   * Sets only bit 256, which is part of every mask in executeBindings, so one pass refreshes every
   * view and reattaches the listeners.
   */
  public override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 256
    }
    requestRebind()
  }

  /**
   * localFieldId is the slot passed to updateRegistration and picks the bit (slot n sets 1 shl n).
   * Only fieldId 0 counts, and returning true asks the base class for a rebind.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when(localFieldId) {
    0 -> {
      if(fieldId == 0) {
        synchronized(this) {
          dirtyFlags = (dirtyFlags or 1)
          return true
        }
      }
      return false
    }
    1 -> {
      if(fieldId == 0) {
        synchronized(this) {
          dirtyFlags = (dirtyFlags or 2)
          return true
        }
      }
      return false
    }
    2 -> {
      if(fieldId == 0) {
        synchronized(this) {
          dirtyFlags = (dirtyFlags or 4)
          return true
        }
      }
      return false
    }
    3 -> {
      if(fieldId == 0) {
        synchronized(this) {
          dirtyFlags = (dirtyFlags or 8)
          return true
        }
      }
      return false
    }
    4 -> {
      if(fieldId == 0) {
        synchronized(this) {
          dirtyFlags = (dirtyFlags or 16)
          return true
        }
      }
      return false
    }
    5 -> {
      if(fieldId == 0) {
        synchronized(this) {
          dirtyFlags = (dirtyFlags or 32)
          return true
        }
      }
      return false
    }
    6 -> {
      if(fieldId == 0) {
        synchronized(this) {
          dirtyFlags = (dirtyFlags or 64)
          return true
        }
      }
      return false
    }
    }
    return false
  }

  /**
   * Bit 128 is in every field mask, so a new view model rereads and re-registers all seven form
   * observables in the next pass. Id 20 is the one setVariable accepts.
   */
  public override fun setViewModel(viewModel: LoginViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      dirtyFlags = (dirtyFlags or 128)
    }
    notifyPropertyChanged(20)
    requestRebind()
  }

  /**
   * Any other id returns false, so the caller knows this binding has no such variable.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if(20 == variableId) {
      this.setViewModel(variable as LoginViewModel?)
      return true
    }
    return false
  }

  /**
   * Writes edits from emailInput back into usernameField; the edit is dropped while no view model
   * is set.
   */
  val emailChangedListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val componentText = TextViewBindingAdapter.getTextString(this@LoginFragmentBinding.emailInput)
      val viewModelComponent = mViewModel
      if(viewModelComponent != null) {
        viewModelComponent.form.usernameField.set(componentText)
      }
    }
  }

  /**
   * Same write-back for passwordInput into passwordField.
   */
  val passwordChangedListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val componentText = TextViewBindingAdapter.getTextString(this@LoginFragmentBinding.passwordInput)
      val viewModelComponent = mViewModel
      if(viewModelComponent != null) {
        viewModelComponent.form.passwordField.set(componentText)
      }
    }
  }

  /**
   * Attached to errorText; index 7 posts regionChanged in onItemClick.
   */
  val regionTopListener: ItemClickHandler = ItemClickHandler(this, 7)

  /**
   * Attached to signUpButton; index 5 posts regionSelected.
   */
  val regionBottomListener: ItemClickHandler = ItemClickHandler(this, 5)

  /**
   * Attached to showPasswordButton; index 3 posts dismissed.
   */
  val loginButtonListener: ItemClickHandler = ItemClickHandler(this, 3)

  /**
   * Attached to loginButton; index 6 posts regionLoaded.
   */
  val regionContainerListener: ItemClickHandler = ItemClickHandler(this, 6)

  /**
   * Attached to forgotPasswordButton; index 4 calls login.
   */
  val forgotPasswordListener: ItemClickHandler = ItemClickHandler(this, 4)

  /**
   * Focus handler for passwordInput, index 2.
   */
  val emailFocusListener: IndexClickHandler = IndexClickHandler(this, 2)

  /**
   * Focus handler for emailInput, index 1.
   */
  val emailTextListener: IndexClickHandler = IndexClickHandler(this, 1)

  /**
   * Slots 4, 6 and 7 are held here rather than in the base class and are assigned in init.
   */
  val passwordInput: TextInputEditText

  val showPasswordButton: ImageButton

  val progressBar: ProgressBar

  /**
   * Clearing each bound view's tag removes the markers mapBindings used to find it. The root view
   * then stores this binding under the dataBinding id, and invalidateAll schedules the first full
   * pass.
   */
  init {
    this.loginButton.setTag(null)
    this.emailInput.setTag(null)
    this.emailLayout.setTag(null)
    this.signUpButton.setTag(null)
    this.errorText.setTag(null)
    this.rootLayout.setTag(null)
    this.forgotPasswordButton.setTag(null)
    (os[0] as NestedScrollView).setTag(null)
    this.passwordInput = os[4] as TextInputEditText
    this.passwordInput.setTag(null)
    this.showPasswordButton = os[6] as ImageButton
    this.showPasswordButton.setTag(null)
    this.progressBar = os[7] as ProgressBar
    this.progressBar.setTag(null)
    this.passwordLayout.setTag(null)
    view.setTag(dataBinding, this)
    invalidateAll()
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    /**
     * These are views with ids but no binding expressions: slots 12 and 15 go to the base
     * constructor, while 13, 14 and 16 are only mapped.
     */
    init {
      sViewsWithIds.put(R.id.join_logo, 12)
      sViewsWithIds.put(R.id.region_container_top, 13)
      sViewsWithIds.put(R.id.region_container, 14)
      sViewsWithIds.put(R.id.region_selector, 15)
      sViewsWithIds.put(R.id.region_container_bottom, 16)
    }
  }
}
