/*
 * Fills three text views from an EmgCase's age, patient id and tenant name. setVariable stores the
 * case and sets bit 0, invalidateAll sets bit 1, and executeBindings takes and clears the bits
 * under the lock before writing the texts. No observable is registered, so edits inside the same
 * EmgCase reach the views only on a later rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;
import jp.co.prirevia.joindatabase.model.EmgCase;

public final class EmergencyCaseBinding extends EmgCaseBinding {
  /**
   * Maps three view ids to slots 4–6 of the 7-entry array that mapBindings fills.
   */
  public static final SparseIntArray idIndexMap = new SparseIntArray();
  // bit 0: emgCase changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  static {
    idIndexMap.put(R.id.emergency_type_text_view, 4);
    idIndexMap.put(R.id.last_update_text_view, 5);
    idIndexMap.put(R.id.sex_text_view, 6);
  }

  public EmergencyCaseBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, idIndexMap));
  }

  private EmergencyCaseBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
    // Slots 1–6 become the superclass view fields, and slot 0 is the root LinearLayout.
    super(bindingComponent, view, (TextView) views[2], (TextView) views[4], (TextView) views[5], (TextView) views[1], (TextView) views[6], (TextView) views[3]);
    this.titleText.setTag((Object)null);
    ((LinearLayout) views[0]).setTag((Object)null);
    this.actionText.setTag((Object)null);
    this.timeText.setTag((Object)null);
    view.setTag(dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    EmgCase emgCase = this.mEmgCase;
    // Bit 0 (new emgCase) and bit 1 (invalidateAll) both trigger the same refresh of all three
    // texts.
    long changed = dirtyFlags & 3L;
    String age = null;
    String patientId;
    String tenantName;
    // A null emgCase leaves all three strings null, so the views are cleared rather than left
    // showing the previous case.
    if (changed != 0L && emgCase != null) {
      age = emgCase.getAge();
      patientId = emgCase.getPatientId();
      tenantName = emgCase.getTenantName();
    } else {
      patientId = null;
      tenantName = null;
    }

    if (changed != 0L) {
      TextViewBindingAdapter.setText(this.titleText, age);
      TextViewBindingAdapter.setText(this.actionText, patientId);
      TextViewBindingAdapter.setText(this.timeText, tenantName);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0) {
        return false;
      }
      return true;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns bit 1 in place of the initial -1, forcing the text refresh on the next pass.
      this.dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered with updateRegistration, so no field change can request a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 5 is the emgCase; setting it marks bit 0, notifies property 5 and requests
    // a rebind.
    if (5 != variableId) {
      return false;
    }
    this.mEmgCase = (EmgCase) variable;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(5);
    requestRebind();
    return true;
  }
}
