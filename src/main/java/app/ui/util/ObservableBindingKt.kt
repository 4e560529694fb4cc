package app.ui.util

import androidx.databinding.Observable
import androidx.databinding.a_2

/**
 * The callback is never removed here, so onChange runs on every later change.
 */
fun observeProperty(property: a_2, onChange: (Observable?, Int) -> Unit) {
    property.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            onChange(sender, propertyId)
        }
    })
}
